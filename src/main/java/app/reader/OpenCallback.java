/*
 * A single no-argument action, shaped like Runnable.
 */
package app.reader;

public interface OpenCallback {
    void run();
}
