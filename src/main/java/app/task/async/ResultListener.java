/*
 * Receives the outcome of a piece of work, as a result or as an exception.
 */
package app.task.async;

/**
 * Told the outcome of a piece of work.
 */
interface ResultListener {
    void onSuccess(Object result);

    void onError(Exception error);
}
