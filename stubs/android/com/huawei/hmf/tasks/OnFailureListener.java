// Stand-in for HMS Core tasks (com.huawei.hmf:tasks, not served by the registry): called with a Task's exception when it fails.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
