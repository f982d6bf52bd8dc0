/*
 * Routes a task's outcome once the work has been tried. A success posts NotifyListenerTask, built
 * from this object and the task whose onSuccess has already stored the result, to the main looper,
 * while a failure or a skipped task is only logged. lock guards listener, which
 * TaskDispatcher.cancel sets to null.
 */
package app.task.async;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * What DeliverTask reports a task's outcome to. A result goes to the listener on the main thread.
 */
public class TaskCallbacks {
    private static final String TAG = "TaskCallbacks";

    /**
     * Receives a task's result on the main thread.
     */
    public interface Listener {
        void onResult(Object result);
    }

    final Object lock = new Object();
    Listener listener;
    private final Task task;

    TaskCallbacks(Task task, Listener listener) {
        this.task = task;
        this.listener = listener;
    }

    void onSuccess(Object result) {
        // Posting to a main-looper Handler is what moves delivery onto the main thread, whichever
        // thread calls this.
        new Handler(Looper.getMainLooper()).post(new NotifyListenerTask(this, task));
    }

    void onError(Exception error) {
        Log.e(TAG, "Task failed", error);
    }

    void onCancelled() {
        Log.d(TAG, "Task cancelled before it ran");
    }
}
