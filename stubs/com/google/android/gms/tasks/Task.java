// Stand-in for com.google.android.gms.tasks.Task (Google Play services tasks): the result of an
// asynchronous call. The stand-in's calls work on local data, so each Task is complete when it is handed
// out (see Tasks.forResult); listeners are still called later, on the main thread, as with the real Task.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final TResult result;

    Task(TResult result) {
        this.result = result;
    }

    public TResult getResult() {
        return result;
    }

    /** Every Task here completes with its result (see Tasks.forResult). */
    public boolean isSuccessful() {
        return true;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}
