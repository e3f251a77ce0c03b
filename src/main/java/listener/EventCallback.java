/*
 * Receives each event that EventCenter posts for a class it was registered for.
 */
package listener;

public interface EventCallback {
    void onEvent(Object event);
}
