// Stand-in for com.google.android.gms.tasks.Tasks (Google Play services tasks): makes a completed Task, and
// waits for a Task from a worker thread.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result);
    }

    /** The stand-in's tasks are complete when handed out, so this never has to wait. */
    public static <TResult> TResult await(Task<TResult> task, long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        return task.getResult();
    }
}
