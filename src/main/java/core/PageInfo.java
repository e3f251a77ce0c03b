package core;

/**
 * Handed to the host app with ReaderCallback.openPage and onPageScrolled; the host calls no member
 * of it.
 */
public interface PageInfo {
}
