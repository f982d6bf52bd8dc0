package app.task.async;

import java.util.concurrent.Callable;

final class CallableTask implements Runnable {

    private final ResultListener listener;
    private final Callable callable;

    CallableTask(ResultListener listener, Callable callable) {
        this.listener = listener;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            // onSuccess is inside the try, so an Exception it throws also reaches onError, and
            // both callbacks can fire. Errors propagate.
            listener.onSuccess(callable.call());
        } catch (Exception e) {
            listener.onError(e);
        }
    }
}
