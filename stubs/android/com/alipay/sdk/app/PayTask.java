// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android, not served by the registry): the payment call. Plain billing stand-in, no network and no Alipay app: every payment answers unpaid, resultStatus "6001" (user cancelled). Test hook: only a test may make the next payment answer otherwise, with PayTask.nextResultForTest("9000"); nothing in main code calls it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PayTask {
    /** resultStatus of every payment: the user cancelled. */
    public static final String RESULT_CANCELLED = "6001";

    private static final AtomicReference<String> NEXT_RESULT = new AtomicReference<>();

    public PayTask(Activity activity) {
    }

    /** Test hook: the next payment (pay or payV2, on any thread) answers this resultStatus, e.g. "9000" (paid); later ones answer "6001" again. */
    public static void nextResultForTest(String resultStatus) {
        NEXT_RESULT.set(resultStatus);
    }

    /**
     * Answers at once (the caller's thread) with keys "resultStatus", "memo" and "result" ("result" is always empty).
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Unlike the Alipay SDK, whose payV2 blocks until the payment ends, this stub returns
        // without waiting.
        String status = NEXT_RESULT.getAndSet(null);
        if (status == null) status = RESULT_CANCELLED;
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", status);
        answer.put("memo", RESULT_CANCELLED.equals(status) ? "用户中途取消" : "");
        answer.put("result", "");
        return answer;
    }

    /** The same answer as payV2, as one string: resultStatus={6001};memo={用户中途取消};result={} */
    public String pay(String orderInfo, boolean showLoading) {
        Map<String, String> answer = payV2(orderInfo, showLoading);
        return "resultStatus={" + answer.get("resultStatus") + "};memo={" + answer.get("memo") + "};result={" + answer.get("result") + "}";
    }
}
