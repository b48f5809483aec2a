// Stand-in for HMS Core tasks (com.huawei.hmf:tasks, not served by the registry): called with a Task's result when it succeeds.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
