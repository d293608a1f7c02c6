/*
 * Runs an Alipay payment off the calling thread and reports the outcome through AliPayCallBack.
 * pay() starts a thread that calls PayTask.pay with the signed order string, then posts the raw
 * result to mHandler. The handler parses it with PayResult and maps the status: 9000 to
 * paySuccess, 8000 to payConfirm, and anything else to payFail.
 */
package com.tortelin.baipin.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

public class AliPay {
    Activity activity;
    AliPayCallBack aliPayCallBack;
    String signInfo;
    public AliPay(Activity activity, String signInfo, AliPayCallBack aliPayCallBack) {
        this.activity = activity;
        this.aliPayCallBack = aliPayCallBack;
        this.signInfo = signInfo;
    }
    public  void pay() {
        final String payInfo = signInfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, which is why it runs on this
                // worker thread rather than on the caller's.
                PayTask alipay = new PayTask(activity);
                //调用支付接口并获取支付结果
                String result = alipay.pay(payInfo,true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result goes back through the Handler so the callback runs on the Handler's
                // Looper thread, not on the worker thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs AliPay, so AliPay
     * must be built on a Looper thread, usually the main one, for callbacks to be delivered.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        aliPayCallBack.paySuccess();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if(TextUtils.equals(resultStatus,"8000")){
                            aliPayCallBack.payConfirm();
                        }else{
                            aliPayCallBack.payFail();
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    // 定义支付回调接口
    public interface AliPayCallBack {
        void paySuccess();
        void payFail();
        void payConfirm();
    }

}
