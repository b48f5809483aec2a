// Stand-in for XUpdate (com.github.xuexiangjys:XUpdate, not served by the registry): told when an update fails.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
