// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served by the registry): the result callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted permissions; all is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The denied permissions; never is true when one was denied again after an earlier request without a rationale to show. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
