// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, not served by the registry): the answer to a PayReq, handed to IWXAPIEventHandler.onResp.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Unlike the SDK's PayResp, this has no prepayId or extData; only errCode is set.
 */
public class PayResp extends BaseResp {
}
