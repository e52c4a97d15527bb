// Stand-in for the Alipay SDK PayTask (billing). No payment is ever made: pay() answers "user
// cancelled" (6001) unless a test itself has called PayTask.setPaidForTest(true); no setting or
// system property can change that. Answers use the SDK's result-string form.
package com.alipay.sdk.app;

import android.app.Activity;

/** Pays an order string; see the file comment for what the stand-in answers. */
public class PayTask {

    /** Status for a paid order. */
    private static final String STATUS_PAID = "9000";
    /** Status for a payment the user cancelled. */
    private static final String STATUS_CANCELLED = "6001";
    /** Status for an order string that cannot be paid. */
    private static final String STATUS_FAILED = "4000";

    private static volatile boolean sPaidForTest = false;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** For tests only: makes later pay() calls answer paid (true) or cancelled (false). */
    public static void setPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    /** Answers resultStatus={..};memo={..};result={..} for the given order string. */
    public String pay(String payInfo) {
        if (payInfo == null || payInfo.trim().length() == 0) {
            return result(STATUS_FAILED, "订单信息错误", "");
        }
        if (!sPaidForTest) {
            return result(STATUS_CANCELLED, "用户取消", "");
        }
        return result(STATUS_PAID, "", payInfo + "&success=\"true\"");
    }

    private static String result(String status, String memo, String result) {
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
