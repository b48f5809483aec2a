// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served by the registry): hands on to Android's permission
// checks. request() asks the system (ActivityCompat.requestPermissions) for the missing ones when an Activity is at hand, then
// reports on the main thread what ContextCompat.checkSelfPermission says (under Robolectric: what ShadowApplication granted).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class XXPermissions {
    private static final int REQUEST_CODE = 0x5858;
    /** Permissions already asked for in this process: a second denial without a rationale counts as "never ask again". */
    private static final Set<String> ASKED = Collections.synchronizedSet(new HashSet<>());

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            if (group != null) {
                for (String p : group) {
                    if (p != null && !permissions.contains(p)) permissions.add(p);
                }
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(p);
        }
        Activity activity = findActivity(context);
        boolean never = false;
        if (!denied.isEmpty() && activity != null) {
            for (String p : denied) {
                if (ASKED.contains(p) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) never = true;
            }
            ASKED.addAll(denied);
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
        final boolean neverAsk = never;
        // Posted at once from the grant state before the system dialog is answered, unlike
        // XXPermissions, which reports only after the user answers.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.onDenied(denied, neverAsk);
        });
    }

    /** Opens this app's page in the system settings, where the permissions can be switched on. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // The permissions argument is ignored here.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
