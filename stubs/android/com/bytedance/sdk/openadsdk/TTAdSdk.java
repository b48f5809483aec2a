// Stand-in for the Pangle/CSJ ads SDK (com.pangle.cn:ads-sdk-pro, not served by the registry): SDK set-up. Plain stand-in, no network: init always succeeds, start reports success on the main thread, and getAdManager() answers even before init.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile boolean initDone;
    private static volatile boolean started;

    private TTAdSdk() {
    }

    /** Result of start: success(), or fail(code, message) (never, here). */
    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    /** Returns true (initialised). */
    public static boolean init(Context context, TTAdConfig adConfig) {
        initDone = true;
        return true;
    }

    public static void start(final Callback callback) {
        started = true;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::success);
        }
    }

    public static boolean isSdkReady() { return initDone && started; }

    public static TTAdManager getAdManager() { return MANAGER; }
}
