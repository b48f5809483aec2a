// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, not served by the registry): the base of responses handed to IWXAPIEventHandler.onResp; errCode is one of BaseResp.ErrCode.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    /**
     * Unlike the SDK, ErrCode here has no ERR_OK (0) or other codes.
     */
    public int errCode;
}
