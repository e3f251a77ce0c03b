/*
 * Calls a reader method by name with any arguments and returns its result.
 */
package app.reader;

public interface MethodDispatcher {
    Object dispatchMethod(String methodName, Object... methodParams);
}
