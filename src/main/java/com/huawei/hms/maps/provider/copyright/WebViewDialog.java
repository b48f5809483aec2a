package com.huawei.hms.maps.provider.copyright;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.huawei.hms.maps.provider.consts.ThemeColors;
import com.huawei.hms.maps.provider.huawei.adv.R;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.secure.android.common.webview.SafeWebView;

/**
 * 用于显示版权声明信息的webViewDialog
 */
public class WebViewDialog extends Dialog {

    private static final String TAG = "WebViewDialog";

    private final SafeWebView webView;
    private final View contentView;
    /**
     * Built at the end of the constructor; clearResources() nulls it, after which loadCopyright
     * only re-themes the frame.
     */
    private CopyrightLoader loader;
    private CloseListener closeListener;

    public WebViewDialog(Context context, LayoutInflater inflater) {
        super(context);
        this.loader = null;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = inflater.inflate(R.layout.dialog_webview, null);
        webView = contentView.findViewById(R.id.safeWebView);
        // The cancel icon does not dismiss the dialog itself; it only notifies the listener, so
        // nothing closes until a listener is set.
        contentView.findViewById(R.id.ivCancel).setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
        webView.setLongClickable(true);
        // Returning true consumes long presses, so the WebView's default long-press handling such
        // as text selection does not start.
        webView.setOnLongClickListener(v -> true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setGeolocationEnabled(false);
        // File and content URLs are all disabled, so pages can only come from inline HTML or
        // network URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Forced dark is turned off on API 29 and later so the system does not darken the content;
        // dark styling comes only from the loader's isDarkMode request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webSettings.setForceDark(WebSettings.FORCE_DARK_OFF);
        }
        setContentView(contentView);
        // The window size is set after setContentView so the dialog fills the screen instead of
        // wrapping its content.
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        loader = new CopyrightLoader();
    }

    // 应用主题
    private void applyTheme(boolean isDark) {
        // Sets the background color and swaps the cancel icon drawable so it stays visible against
        // the chosen background.
        if (contentView != null) {
            contentView.setBackgroundColor(
                isDark ? ThemeColors.DARK_BACKGROUND : ThemeColors.LIGHT_BACKGROUND);
            ((ImageView) contentView.findViewById(R.id.ivCancel)).setImageResource(
                isDark ? R.drawable.guide_delete_dark : R.drawable.guide_delete_light);
        }
    }

    /**
     * Drops the loader and the listener. Afterwards, loads only change the frame theme and the
     * cancel icon does nothing.
     */
    public void clearResources() {
        if (loader != null) {
            loader = null;
        }
        closeListener = null;
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void loadCopyright(boolean isDarkMode) {
        // The theme is applied before the load starts, so the frame matches the requested mode
        // even if the load fails.
        applyTheme(isDarkMode);

        if (loader != null) {
            loader.load(isDarkMode, new CopyrightLoader.LoadCallback() {
                @Override
                public void onSuccessHtml(String htmlData) {
                    LogM.i(TAG, "onSuccessHtml");
                    // A null base URL gives the inline HTML no origin to resolve relative links
                    // against.
                    webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                }

                @Override
                public void onSuccessUrl(String copyrightUrl) {
                    LogM.i(TAG, "onSuccessUrl");
                    // A URL result resets the frame to light colors even in dark mode, so only the
                    // HTML path keeps a dark frame.
                    if (isDarkMode) {
                        applyTheme(false);
                    }
                    // Only the exact loaded URL and its path are whitelisted before loading it.
                    webView.setWhitelistWithPath(new String[]{copyrightUrl});
                    webView.loadUrl(copyrightUrl);
                }

                @Override
                public void onFailure(String msg) {
                    LogM.e(TAG, "show copyright statement dialog failed: htmlData = null && copyrightUrl = null");
                    CopyrightReporter.report("copyright", "failed");
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // Dismissing a dialog whose window is no longer attached can throw
        // IllegalArgumentException; both catches log and swallow so release and close paths never
        // propagate exceptions.
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            LogM.e(TAG, "IllegalArgumentException");
        } catch (Exception e) {
            LogM.e(TAG, "Exception");
        }
    }

    /**
     * Close the callback
     */
    public interface CloseListener {

        /**
         * callback
         */
        void onClose();
    }
}
