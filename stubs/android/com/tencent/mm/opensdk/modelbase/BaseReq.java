// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, not served by the registry): the base of requests sent with IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();

    public boolean checkArgs() { return true; }
}
