/*
 * Holds one piece of work, a cancel flag and the work's outcome, which CallableTask reports
 * through the ResultListener methods. All three fields are volatile because each is written on one
 * thread and may be read on another: cancel is called by the dispatcher's caller while the
 * background thread checks the flag, and the outcome is written on the background thread and may
 * later be read on the main thread. A result and an error are stored independently, and nothing
 * here clears them.
 */
package app.task.async;

import java.util.concurrent.Callable;

/**
 * One piece of work and its outcome. It listens to the CallableTask that runs the work and keeps
 * what that reports.
 */
final class Task implements ResultListener {
    final Callable<?> work;
    private volatile boolean cancelled;
    private volatile Object result;
    private volatile Exception error;

    Task(Callable<?> work) {
        this.work = work;
    }

    void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }

    Object getResult() {
        return result;
    }

    Exception getError() {
        return error;
    }

    @Override
    public void onSuccess(Object result) {
        this.result = result;
    }

    @Override
    public void onError(Exception error) {
        this.error = error;
    }
}
