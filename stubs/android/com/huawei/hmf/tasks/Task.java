// Stand-in for HMS Core tasks (com.huawei.hmf:tasks, not served by the registry): the result of an asynchronous call, completed through a TaskCompletionSource. Listeners always run on the main thread (posted, also when added after completion), in the order they were added.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> {
            if (exception == null) listener.onSuccess(result);
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) listener.onFailure(exception);
        });
        return this;
    }

    private void whenComplete(Runnable r) {
        if (r == null) return;
        synchronized (lock) {
            if (!complete) {
                pending.add(r);
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(r);
    }

    boolean complete(TResult value, Exception error) {
        List<Runnable> run;
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = error;
            run = new ArrayList<>(pending);
            pending.clear();
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable r : run) main.post(r);
        return true;
    }
}
