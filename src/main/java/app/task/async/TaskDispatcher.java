/*
 * dispatch wraps the Callable in a Task, builds a TaskCallbacks and a dispatcher around it, and
 * queues a DeliverTask holding both on the shared background executor. The returned dispatcher is
 * the caller's only handle, and cancel is all it offers. TaskExecutor runs a task's work
 * synchronously on the thread that calls it and turns a stored error into a
 * TaskExecutionException.
 */
package app.task.async;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, one task after another, and hands each result to its listener
 * on the main thread.
 */
public final class TaskDispatcher {
    /**
     * One thread shared by every dispatcher, so a slow task holds back every task queued after it.
     */
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor();

    final TaskCallbacks callbacks;
    final TaskExecutor executor = new TaskExecutor();
    private final Task task;

    TaskDispatcher(TaskCallbacks callbacks, Task task) {
        this.callbacks = callbacks;
        this.task = task;
    }

    public static TaskDispatcher dispatch(Callable<?> work, TaskCallbacks.Listener listener) {
        Task task = new Task(work);
        TaskDispatcher dispatcher = new TaskDispatcher(new TaskCallbacks(task, listener), task);
        BACKGROUND.execute(new DeliverTask(dispatcher, task));
        return dispatcher;
    }

    /**
     * Skips the work if it has not started, and drops the listener, so no result reaches it after
     * this returns.
     */
    public void cancel() {
        // This only sets a flag, so work that has already started keeps running; dropping the
        // listener is what stops its result from arriving.
        task.cancel();
        // listener is cleared while holding callbacks.lock, the lock that TaskCallbacks keeps for
        // that field.
        synchronized (callbacks.lock) {
            callbacks.listener = null;
        }
    }

    /**
     * Runs a task's work on the calling thread; a failure comes back wrapped.
     */
    static final class TaskExecutor {
        Object execute(Task task) throws TaskExecutionException {
            new CallableTask(task, task.work).run();
            // The error is checked first; with no error the result is returned, even when it is
            // null.
            if (task.getError() != null) {
                throw new TaskExecutionException(task.getError());
            }
            return task.getResult();
        }
    }
}
