// Stand-in for the Pangle/CSJ ads SDK (com.pangle.cn:ads-sdk-pro, not served by the registry): a loaded splash ad with no content (its view is an empty View). Once it is shown (showSplashView) and has a listener, it reports onSplashAdShow and at once onSplashAdClose (closeType CLOSE_TYPE_COUNT_DOWN_OVER), on the main thread, once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {
    /** The closeType the stand-in reports: the countdown ran out. */
    public static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Context context;
    private View splashView;
    private SplashAdListener listener;
    private boolean shown;
    private boolean reported;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    /** The ad's view: an empty View. */
    public View getSplashView() {
        if (splashView == null) {
            splashView = new View(context);
        }
        return splashView;
    }

    /** Puts the (empty) splash view into container, replacing what it held. */
    public void showSplashView(ViewGroup container) {
        if (container == null) return;
        View view = getSplashView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;
        reportIfReady();
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
        reportIfReady();
    }

    private void reportIfReady() {
        if (!shown || listener == null || reported) return;
        reported = true;
        TTAdNative.onMain(() -> {
            SplashAdListener l = listener;
            if (l == null) return;
            l.onSplashAdShow(this);
            l.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
        });
    }
}
