/*
 * Carries a task's failure, keeping the original exception as the cause.
 */
package app.task.async;

/**
 * Wraps the failure of a task's work.
 */
final class TaskExecutionException extends Exception {
    TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
