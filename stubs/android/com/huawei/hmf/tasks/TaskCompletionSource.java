// Stand-in for HMS Core tasks (com.huawei.hmf:tasks, not served by the registry): the producer side of a Task; the first setResult/setException wins.
package com.huawei.hmf.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() { return task; }

    public void setResult(TResult result) { task.complete(result, null); }

    public void setException(Exception e) {
        task.complete(null, e == null ? new Exception("failed") : e);
    }
}
