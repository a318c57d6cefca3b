/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). Alipay is an outside payment service
 * that is not available here, so no payment is ever made: payV2 answers unpaid, as when the user
 * cancels (resultStatus "6001"), with a memo telling so.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** Blocks like the SDK's pay flow and returns resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("result", "");
        answer.put("memo", "支付宝不可用，订单未支付");
        return answer;
    }
}
