// Stand-in for the Pangle/CSJ ads SDK (com.pangle.cn:ads-sdk-pro, not served by the registry): the ad manager from TTAdSdk.getAdManager(); makes ad loaders. Plain stand-in: asks for no permission.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The real SDK may ask for phone-state/location permissions here; the stand-in needs none and does nothing. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
