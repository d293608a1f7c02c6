/*
 * Shows a web page with a toolbar title and a progress bar, and can also act as a coupon picker.
 * When started through startActCoupon, it shows the right toolbar button and asks the page to
 * preselect the given coupon once loading reaches 100. When that button is pressed, it reads the
 * chosen coupon from the page through JavaScript, posts it on the RxBus and closes. Links open
 * inside the same WebView, and both the back key and the toolbar back step through its history
 * before closing.
 */
package com.tortelin.baipin.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.UseCouponBean;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class WebViewActivity extends BaseActivity implements ToolbarUtil.webBack{


    /**
     * Intent extra keys shared by the two start methods and initData.
     */
    private static final String TITLE = "title";
    private static final String URL = "url";
    private static final String COUPON_ID = "couponId";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.activity_web_view)
    LinearLayout activityWebView;
    private String mTitle;
    private String mUrlStr;
    private String mSelectCouponId;

    /**
     * Coupon mode is switched on only when the COUPON_ID extra is present.
     */
    private boolean isUseCoupon = false;

    public static void startAct(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }


    /**
     * Same as startAct plus a coupon id, which puts the screen into coupon mode.
     */
    public static void startActCoupon(Context context, String title, String url, String couponId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE,title);
        intent.putExtra(URL,url);
        intent.putExtra(COUPON_ID,couponId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
        mTitle = getIntent().getStringExtra(TITLE);
        mUrlStr = getIntent().getStringExtra(URL);
        // hasExtra is true even for a null id, so coupon mode can start with nothing to preselect;
        // the isEmpty check later skips that case.
        if (getIntent().hasExtra(COUPON_ID)){
            isUseCoupon = true;
            mSelectCouponId = getIntent().getStringExtra(COUPON_ID);
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        if (isUseCoupon){
            toolbarTvRight.setVisibility(View.VISIBLE);
            toolbarTvRight.setText("确定");
        }
        // Registers this activity so the toolbar's back action calls Back.
        ToolbarUtil.setToolBarWebView(this, mTitle);
        ToolbarUtil.setOnClickCallBack(this);
        MyTools.initWebSetting(webView.getSettings());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.i(url);

                // Every link is loaded in this WebView and true is returned, so no outside browser
                // opens.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult jsResult) {
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(webView.getContext());
                localBuilder.setTitle("提示").setMessage(message)
                        .setPositiveButton("确定", (dialog, which) -> {
                        });
                localBuilder.setCancelable(true);
                localBuilder.create().show();
                jsResult.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Guards against progress being null; in that case neither the bar update nor the
                // coupon preselection runs.
                if (progress != null) {
                    if (newProgress == 100) {
                        progress.setVisibility(View.GONE);
                        // preselect the coupon in the page once it has loaded
                        if (isUseCoupon && !TextUtils.isEmpty(mSelectCouponId) ){
                            // evaluateJavascript exists only from API 19 (KitKat), so older
                            // devices get no preselection.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                // JSONObject.quote turns the id into a JavaScript string literal,
                                // so 12 becomes "12" and any quote characters in the id stay
                                // inside the string.
                                webView.evaluateJavascript("javascript:set_item(" + JSONObject.quote(mSelectCouponId) + ")", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {

                                    }
                                });
                            }
                        }



                    } else {
                        // A new load after a finished one shows the bar again.
                        if (progress.getVisibility() == View.GONE)
                            progress.setVisibility(View.VISIBLE);
                        progress.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            }
        });

        Logger.i(mUrlStr);
        webView.loadUrl(mUrlStr);


        // The right toolbar button acts only in coupon mode and on API 19 or higher.
        click(toolbarTvRight).subscribe(o -> {
            if (isUseCoupon){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // get_item's return value arrives JSON-encoded; a page that returns nothing
                    // yields the text "null", which leaves the screen open.
                    webView.evaluateJavascript("javascript:get_item()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Logger.i(value);
                            if (!TextUtils.isEmpty(value) && !"null".equals(value)){
                                // The value is parsed into a UseCouponBean and posted with code
                                // 1012 to any listener, and then this screen closes.
                                UseCouponBean couponBean = new Gson().fromJson(value, UseCouponBean.class);
                                // 1012: coupon chosen
                                RxBusUtil.getIntanceBus().post(new RxBusMessage(1012,couponBean));
                                finish();
                            }

                        }
                    });
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity is destroyed; the field is then nulled, which the
        // back handlers check.
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and closes only when there is none; returning true
        // marks the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void Back() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }




}
