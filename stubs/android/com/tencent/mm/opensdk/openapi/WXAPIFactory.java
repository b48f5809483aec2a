// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, not served by the registry): makes the IWXAPI. Plain billing stand-in, no WeChat app: sendReq(PayReq) answers unpaid, errCode -2 (user cancelled), the way WeChat does: it starts the app's <package>.wxapi.WXPayEntryActivity (on the main thread), whose IWXAPI.handleIntent(getIntent(), handler) then calls handler.onResp(PayResp). If that activity is not declared, or the request is not a valid PayReq, sendReq returns false and nothing is answered. Test hook: only a test may make the next payment answer otherwise, with WXAPIFactory.nextPayErrCodeForTest(0); nothing in main code calls it.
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

    private static Integer nextPayErrCode;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context, appId);
    }

    /** Test hook: the next payment answers this errCode (e.g. 0 = paid); later ones answer -2 again. */
    public static synchronized void nextPayErrCodeForTest(int errCode) {
        nextPayErrCode = errCode;
    }

    private static synchronized int takePayErrCode() {
        Integer code = nextPayErrCode;
        nextPayErrCode = null;
        return code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : code;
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

        /**
         * This is always true, even with no WeChat app, unlike the SDK, which reports whether
         * WeChat is installed.
         */
        @Override
        public boolean isWXAppInstalled() { return true; }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq) || !req.checkArgs() || context == null) return false;
            String pkg = context.getPackageName();
            final Intent intent = new Intent().setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"));
            if (context.getPackageManager().resolveActivity(intent, 0) == null) return false;
            intent.putExtra(EXTRA_TYPE, req.getType());
            intent.putExtra(EXTRA_ERR_CODE, takePayErrCode());
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) return false;
            // Every answer is a PayResp here, whatever EXTRA_TYPE holds; the SDK builds the
            // response that matches the command.
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            handler.onResp(resp);
            return true;
        }
    }
}
