package core;

/**
 * Posted on the EventCenter when the reader switches between day and night.
 */
public class ThemeChangeEvent {
}
