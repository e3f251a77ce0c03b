package net;

/**
 * Receives what a task's parse built from the answer, or the failure of the request or answer.
 */
public interface TaskCallback {
    void onSuccess(Object data);

    void onFail();
}
