// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, not served by the registry): the WeChat API object from WXAPIFactory.createWXAPI; see WXAPIFactory for how a payment is answered.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
