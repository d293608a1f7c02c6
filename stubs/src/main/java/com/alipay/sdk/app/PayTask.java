/* Stand-in for the Alipay SDK (com.alipay.sdk, not served): a billing service, so this stand-in never pays. pay()
   answers, in the SDK's "key={value};" result form, that the user cancelled (resultStatus 6001). */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        Log.i("PayTask", "pay " + orderInfo);
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
