// Stand-in for XUpdate (com.github.xuexiangjys:XUpdate, not served by the registry): installs a downloaded APK by opening the
// system package installer (ACTION_VIEW, application/vnd.android.package-archive). On Android 7+ the file is shared through an
// androidx FileProvider with authority "<package>.fileprovider" when the manifest declares one, otherwise as a file:// Uri.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public final class _XUpdate {
    private _XUpdate() {
    }

    /** False when the file is missing or the installer cannot be opened. */
    public static boolean startInstallApk(Context context, File apkFile) {
        if (context == null || apkFile == null || !apkFile.isFile()) return false;
        Uri uri = Uri.fromFile(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (RuntimeException noProvider) {
                // no FileProvider declared: fall back to the file Uri
            }
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) { // no installer (ActivityNotFoundException), or a file:// Uri refused on Android 7+
            return false;
        }
    }
}
