// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android, not served by the registry): the payment call. Plain billing stand-in, no network and no Alipay app: every payment answers unpaid, resultStatus "6001" (user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** resultStatus of every payment: the user cancelled. */
    public static final String RESULT_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once (the caller's thread) with keys "resultStatus", "memo" and "result" ("result" is always empty).
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", RESULT_CANCELLED);
        answer.put("memo", "用户中途取消");
        answer.put("result", "");
        return answer;
    }

    /** The same answer as payV2, as one string: resultStatus={6001};memo={用户中途取消};result={} */
    public String pay(String orderInfo, boolean showLoading) {
        Map<String, String> answer = payV2(orderInfo, showLoading);
        return "resultStatus={" + answer.get("resultStatus") + "};memo={" + answer.get("memo") + "};result={" + answer.get("result") + "}";
    }
}
