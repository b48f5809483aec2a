// Stand-in for the Pangle/CSJ ads SDK (com.pangle.cn:ads-sdk-pro, not served by the registry): a loaded express (template/banner) ad with no content; its view is an empty FrameLayout. render() reports onRenderSuccess (slot size in dp) on the main thread; once it is rendered and its view is attached to a window it reports onAdShow (once). Nothing is clicked or disliked.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    /** The interaction type reported with onAdShow/onAdClicked. */
    public static final int INTERACTION_TYPE_UNKNOWN = 0;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final FrameLayout view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private boolean rendered;
    private boolean showReported;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.view = new FrameLayout(context);
        this.width = slot == null ? 0f : slot.getExpressViewAcceptedWidth();
        this.height = slot == null ? 0f : slot.getExpressViewAcceptedHeight();
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                reportShowIfReady();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getExpressAdView() { return view; }

    /**
     * The interval is ignored here; the real banner ad uses it to rotate its carousel.
     */
    public void setSlideIntervalTime(int intervalMs) { }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        if (rendered) return;
        rendered = true;
        TTAdNative.onMain(() -> {
            ExpressAdInteractionListener l = listener;
            if (l != null) l.onRenderSuccess(view, width, height);
        });
        reportShowIfReady();
    }

    private void reportShowIfReady() {
        if (showReported || !rendered || !view.isAttachedToWindow()) return;
        showReported = true;
        TTAdNative.onMain(() -> {
            ExpressAdInteractionListener l = listener;
            if (l != null) l.onAdShow(view, INTERACTION_TYPE_UNKNOWN);
        });
    }
}
