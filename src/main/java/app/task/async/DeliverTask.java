/*
 * Runs the task through the dispatcher's executor and reports to one callback: onCancelled if
 * already cancelled, onError for an Exception, else onSuccess with the result.
 */
package app.task.async;

/**
 * Delivers output to the provided callbacks.
 */
final class DeliverTask implements Runnable {
    private final TaskDispatcher dispatcher;
    private final Task task;

    DeliverTask(TaskDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {

        // Nothing to run if the task is already cancelled.
        if (task.isCancelled()) {
            dispatcher.callbacks.onCancelled();
            return;
        }

        Object result;

        try {
            result = dispatcher.executor.execute(task);
        } catch (TaskExecutionException ex) {
            // An Exception cause is passed on unwrapped. A cause that is not an Exception, or a
            // null cause, makes the wrapper itself the reported error.
            if (ex.getCause() instanceof Exception) {
                dispatcher.callbacks.onError((Exception) ex.getCause());
            } else {
                dispatcher.callbacks.onError(ex);
            }
            return;
        } catch (Exception otherEx) {
            dispatcher.callbacks.onError(otherEx);
            return;
        }

        dispatcher.callbacks.onSuccess(result);
    }
}
