/*
 * Starts a WeChat Pay request from the signed order fields in WXSignBean. wxPayMethod registers
 * the app ID and checks that WeChat is installed and supports payment. It then runs
 * GetPrepayIdTask, whose onPostExecute copies the bean's fields into a PayReq and sends it;
 * otherwise a toast says WeChat is missing.
 */
package com.tortelin.baipin.pay.wxpay;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPay {
    Context context;
    WXSignBean wxSignBean;
    IWXAPI msgApi;
    PayReq req;

    public WxPay(Context context, WXSignBean wxSignBean) {
        this.context = context;
        this.wxSignBean = wxSignBean;
    }

    public void wxPayMethod() {
        msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(wxSignBean.getAppid());
        if (msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            req = new PayReq();
            // req must exist before the task runs, because genPayReq fills it once the task
            // completes.
            new GetPrepayIdTask().execute();
        } else {
            Toast.makeText(context, "您还没有安装微信,不能进行微信支付", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Each field is copied unchanged from the bean, including sign; msgApi must already be set by
     * wxPayMethod, the only place it is created.
     */
    private void genPayReq() {
        req.appId = wxSignBean.getAppid();
        req.partnerId = wxSignBean.getPartnerid();
        req.prepayId = wxSignBean.getPrepayid();
        req.packageValue = wxSignBean.getPackageX();
        req.nonceStr = wxSignBean.getNoncestr();
        req.timeStamp = wxSignBean.getTimestamp();
        req.sign = wxSignBean.getSign();
        sendPayReq();
    }

    private void sendPayReq() {
        msgApi.sendReq(req);
    }

    private class GetPrepayIdTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Void result) {
            genPayReq();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }


}
