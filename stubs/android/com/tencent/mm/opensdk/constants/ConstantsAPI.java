// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, not served by the registry): request/response type numbers; only payment is stood in.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
