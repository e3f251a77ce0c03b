/*
 * A callback for a result of type T: onResult delivers the data, and onError reports a failure
 * without detail.
 */
package callback;

public interface DataCallback<T> {
    void onResult(T data);

    void onError();
}
