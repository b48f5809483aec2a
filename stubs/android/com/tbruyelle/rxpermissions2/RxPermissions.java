// Stand-in for RxPermissions 2 (com.github.tbruyelle:rxpermissions, not served by the registry), over the served RxJava 2:
// on subscribe it asks the system (ActivityCompat.requestPermissions) for the missing permissions, then emits what
// ContextCompat.checkSelfPermission says at that moment (under Robolectric: what ShadowApplication granted).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 0x5250;
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One Permission for all of them: granted when all are, rationale when any has one. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.fromCallable(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            boolean rationale = false;
            for (String p : missing) {
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            }
            // This reads the result right after asking. Unlike RxPermissions, it does not wait for
            // the user's answer to the system dialog.
            boolean granted = true;
            for (String p : missing) {
                granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            }
            return new Permission(TextUtils.join(", ", permissions), granted, rationale);
        });
    }
}
