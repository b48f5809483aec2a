/*
 * Takes WeChat SDK callback intents from onCreate or onNewIntent and lets WXPay's wxApi parse
 * them. The payment errCode then goes to WXPay, and the activity finishes.
 */
package com.galtator.dytqds.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.galtator.dytqds.utils.WXPay
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/** Receives the WeChat pay answer and hands its errCode to WXPay. */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        WXPay.init(this)
        // If handleIntent returns false, the activity closes here instead of waiting for onResp.
        if (!WXPay.getInstance().wxApi.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // A null response is reported as ERR_COMM, so WXPay still gets a result code.
        WXPay.getInstance().onResp(resp?.errCode ?: BaseResp.ErrCode.ERR_COMM)
        finish()
    }
}
