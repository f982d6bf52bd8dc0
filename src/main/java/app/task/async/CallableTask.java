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
        Object result;
        try {
            result = callable.call();
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        // onSuccess is outside the try, so an Exception it throws never also reaches onError.
        // Errors propagate.
        listener.onSuccess(result);
    }
}
