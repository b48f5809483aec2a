// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, not served by the registry): makes the IWXAPI. Plain billing stand-in, no WeChat app: sendReq(PayReq) answers unpaid, errCode -2 (user cancelled), the way WeChat does: it starts the app's <package>.wxapi.WXPayEntryActivity (on the main thread), whose IWXAPI.handleIntent(getIntent(), handler) then calls handler.onResp(PayResp). If that activity is not declared, or the request is not a valid PayReq, sendReq returns false and nothing is answered. Only a test may make the next payment answer otherwise, with WXAPIFactory.nextPayErrCodeForTest(0); nothing in main code calls it.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {
    /** Extras of the Intent that carries an answer to the entry activity. */
    public static final String EXTRA_TYPE = "wxapi_command_type";
    public static final String EXTRA_ERR_CODE = "wxapi_resp_errcode";
    public static final String EXTRA_ERR_STR = "wxapi_resp_errstr";
    public static final String EXTRA_TRANSACTION = "wxapi_resp_transaction";
    public static final String EXTRA_PREPAY_ID = "wxapi_payresp_prepayid";
    public static final String EXTRA_EXT_DATA = "wxapi_payresp_extdata";

    private static final Object LOCK = new Object();
    private static Integer nextPayErrCode;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context, appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context, appId);
    }

    /** Test hook: the next payment answers this errCode (e.g. 0 = paid, -1 = failed); later ones answer -2 again. */
    public static void nextPayErrCodeForTest(int errCode) {
        synchronized (LOCK) {
            nextPayErrCode = errCode;
        }
    }

    private static int takePayErrCode() {
        synchronized (LOCK) {
            Integer code = nextPayErrCode;
            nextPayErrCode = null;
            return code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : code;
        }
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;
        private String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (appId != null && !appId.isEmpty()) this.appId = appId;
            return this.appId != null && !this.appId.isEmpty();
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean isWXAppInstalled() { return true; }

        @Override
        public int getWXAppSupportAPI() { return Integer.MAX_VALUE; }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq) || !req.checkArgs() || context == null) return false;
            PayReq pay = (PayReq) req;
            String pkg = context.getPackageName();
            final Intent intent = new Intent().setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"));
            if (context.getPackageManager().resolveActivity(intent, 0) == null) return false;
            int errCode = takePayErrCode();
            intent.putExtra(EXTRA_TYPE, pay.getType());
            intent.putExtra(EXTRA_ERR_CODE, errCode);
            intent.putExtra(EXTRA_ERR_STR, errCode == BaseResp.ErrCode.ERR_OK ? "" : errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "用户取消" : "支付失败");
            intent.putExtra(EXTRA_TRANSACTION, pay.transaction);
            intent.putExtra(EXTRA_PREPAY_ID, pay.prepayId);
            intent.putExtra(EXTRA_EXT_DATA, pay.extData);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) return false;
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            handler.onResp(resp);
            return true;
        }

        @Override
        public void detach() {
        }
    }
}
