/*
 * Hands the task's result to the callbacks' listener when one is set, holding callbacks.lock
 * across both the null check and the call.
 */
package app.task.async;

final class NotifyListenerTask implements Runnable {
    private final TaskCallbacks callbacks;
    private final Task task;

    NotifyListenerTask(TaskCallbacks callbacks, Task task) {
        this.callbacks = callbacks;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (callbacks.lock) {
            if (callbacks.listener != null) {
                callbacks.listener.onResult(task.getResult());
            }
        }
    }
}
