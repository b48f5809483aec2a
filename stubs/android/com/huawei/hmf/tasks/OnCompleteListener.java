// Stand-in for HMS Core tasks (com.huawei.hmf:tasks, not served by the registry): called with the Task when it completes either way.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
