// Stand-in for the Pangle/CSJ ads SDK (com.pangle.cn:ads-sdk-pro, not served by the registry): the ad loader from TTAdManager.createAdNative(context). Plain stand-in, no network: every load succeeds at once with an ad that has no content; callbacks run on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** Reports onSplashLoadSuccess then onSplashRenderSuccess (the timeout is not needed: the answer is immediate). */
    public void loadSplashAd(AdSlot slot, final CSJSplashAdListener listener, int timeoutMs) {
        if (listener == null) return;
        final CSJSplashAd ad = new CSJSplashAd(context);
        onMain(() -> {
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    /** Reports onRewardVideoAdLoad, onRewardVideoCached() and onRewardVideoCached(ad); the reward is the slot's name/amount. */
    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        if (listener == null) return;
        final TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        onMain(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /** Reports onNativeExpressAdLoad with slot.getAdCount() ads, each sized as the slot's express size. */
    public void loadBannerExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        if (listener == null) return;
        final List<TTNativeExpressAd> ads = new ArrayList<>();
        int count = slot == null ? 1 : slot.getAdCount();
        for (int i = 0; i < count; i++) {
            ads.add(new TTNativeExpressAd(context, slot));
        }
        onMain(() -> listener.onNativeExpressAdLoad(ads));
    }
}
