package net;

/**
 * Builds a task's result from the whole answer and its items.
 */
public interface TaskParser<T> {
    Object parseResponse(TaskResponse response, ResponseData data);
}
