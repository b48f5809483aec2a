package com.huawei.hms.maps.provider.copyright;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.GrsCache;
import com.huawei.hms.maps.foundation.cache.SysParamCache;
import com.huawei.hms.maps.utils.LogM;

/**
 * 用于在phone上显示版权声明信息
 */
public class PhoneCopyrightDelegate extends CopyrightDelegate implements WebViewDialog.CloseListener {

    private static final String TAG = "PhoneCopyrightDelegate";

    /**
     * Created on first use in showCopyrightDialog and kept until release() clears it; null means
     * no dialog has been built or it was released.
     */
    private WebViewDialog webViewDialog;

    public PhoneCopyrightDelegate(Context context, int gravity) {
        super(context, gravity);
    }

    /**
     * A "success" report here only means the dialog was shown; load failures inside the dialog are
     * reported separately by WebViewDialog. If the app context is null or any step throws, control
     * falls through to the "failed" report.
     */
    private void showCopyrightDialog() {
        try {
            if (webViewDialog == null) {
                Context appContext = getAppContext();
                if (appContext != null) {
                    // Uses the application context rather than the host context, and registers
                    // this delegate so the dialog's cancel icon calls onClose().
                    webViewDialog = new WebViewDialog(appContext, inflater);
                    webViewDialog.setCloseListener(this);
                } else {
                    LogM.e(TAG, "showWebViewDialog: show copyright WebView dialog failed: appContext == null");
                }
            }
            if (webViewDialog != null) {
                // The content is reloaded on every show, so the theme always matches isDarkMode()
                // at the moment of the click.
                webViewDialog.loadCopyright(isDarkMode());
                webViewDialog.show();
                CopyrightReporter.report("copyright", "success");
                return;
            }
        } catch (Exception e) {
            LogM.e(TAG, "show copyright WebView dialog failed: " + e.getMessage(), true);
        }
        CopyrightReporter.report("copyright", "failed");
    }

    @Override
    protected void onPrimaryAction() {
        openPetalMapsApp();
    }

    @Override
    protected void onSecondaryAction() {
        showCopyrightDialog();
    }

    @Override
    protected void initLayout() {
        LogM.i(TAG, "init legal layout.");
        // Without these views or the host context there is nothing to wire up, so the click
        // handler and gravity stay unset.
        if (layout == null || layoutParams == null || hostContext == null) {
            return;
        }
        legalView.setOnClickListener(v -> onLegalClick());
        applyGravity(super.gravity);
        layoutParams.gravity = super.gravity;
        layout.setLayoutParams(layoutParams);
    }

    /**
     * Reports "openapp" only when a host context exists; with a null context nothing starts and
     * nothing is reported. Any exception from startActivity, such as no activity handling the
     * deep-link scheme, leads to the "tohomepage" report and the website fallback.
     */
    private void openPetalMapsApp() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // NEW_TASK is set because the host context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("petalmaps://nearbySearch"));
            if (hostContext != null) {
                CopyrightReporter.report("exploreapp", "openapp");
                hostContext.startActivity(intent);
            }
        } catch (Exception e) {
            LogM.e(TAG, "open petal maps app failed: " + e.getMessage(), true);
            CopyrightReporter.report("exploreapp", "tohomepage");
            openPetalMapsWebsite();
        }
    }

    private void openPetalMapsWebsite() {
        String downloadUrl = getPetalMapsUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            LogM.e(TAG, "show PetalMaps website page failed: downloadUrl = null");
            return;
        }
        try {
            Intent actionIntent = new Intent(Intent.ACTION_VIEW);
            actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actionIntent.setData(Uri.parse(downloadUrl));
            if (hostContext != null) {
                hostContext.startActivity(actionIntent);
                return;
            }
        } catch (Exception e) {
            LogM.e(TAG, "open browse for PetalMaps website failed: " + e.getMessage(), true);
        }
        // Reached when the host context is null or startActivity threw; a successful start returns
        // earlier.
        LogM.e(TAG, "open browse for PetalMaps website failed: find browse failed");
    }

    /**
     * A non-empty system parameter wins. Otherwise the homepage value gets a fixed relative path
     * appended with no separator added, so that value must already end in a slash. If both are
     * empty, "" is returned and the caller gives up.
     */
    private String getPetalMapsUrl() {
        String paramDownloadUrl = SysParamCache.getPetalMapsWebsiteUrl();
        if (!TextUtils.isEmpty(paramDownloadUrl)) {
            return paramDownloadUrl;
        }
        paramDownloadUrl = GrsCache.getHomepageUrl();
        if (TextUtils.isEmpty(paramDownloadUrl)) {
            return "";
        }
        return paramDownloadUrl + "en/mobileservices/petalmaps/";
    }

    @Override
    public void onClose() {
        if (webViewDialog != null) {
            webViewDialog.dismiss();
        }
    }

    @Override
    public void setDarkMode(boolean isDarkMode) {
        super.setDarkMode(isDarkMode);
        if (webViewDialog != null) {
            webViewDialog.loadCopyright(isDarkMode);
        }
    }

    @Override
    public void release() {
        if (webViewDialog != null) {
            if (webViewDialog.isShowing()) {
                webViewDialog.dismiss();
            }
            webViewDialog.clearResources();
            webViewDialog = null;
        }
        super.release();
    }
}
