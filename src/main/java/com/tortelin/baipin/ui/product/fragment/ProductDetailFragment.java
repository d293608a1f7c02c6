/*
 * Shows one of three product web pages (detail, spec parameters or reviews) in a ScrollWebView,
 * picking the page and its query string from the fragment arguments. newInstance packs the
 * arguments, initData copies them into fields, and initView builds the URL from those fields, so
 * initData must run before initView. Links inside the page are routed by URL substring: two kinds
 * post RxBus messages, two open native activities, and the rest load in the same view. Only on the
 * detail page, a touch listener keeps parent views from stealing touches inside a strip at the
 * top, and the scroll callback shrinks that strip as the page scrolls.
 */
package com.tortelin.baipin.ui.product.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseFragment;
import com.tortelin.baipin.bean.PagerDesc;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.ui.main.ExperienceStoreActivity;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;
import com.tortelin.baipin.view.ScrollWebView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class ProductDetailFragment extends BaseFragment {

    private static final String TYPE = "type";//1:商品详情,2:商品规格参数,3:商品评价
    private static final String ID = "Id";
    private static final String LONGITUDE = "Longitude";
    private static final String LATITUDE = "Latitude";
    private static final String CHANNEL = "Channel";
    private static final String SPECIAL_ACTIVITIES_ID = "SpecialActivitiesId";
    private static final String SECRET_KEY = "SecretKey";
    @BindView(R.id.web_view)
    ScrollWebView webView;
    Unbinder unbinder;

    /**
     * mType picks the page; mChannel decides which optional query parameters the detail URL gets.
     */
    private int mType, mChannel;
    private String mId, mLongitude, mLatitude, mSpecialActivitiesId, mSecretKey;
    /**
     * Screen density, used to convert the dp strip bounds into the raw pixels that touch events
     * report.
     */
    DisplayMetrics metric;

    /**
     * Values go into the argument bundle rather than fields, so Android can restore them if it
     * recreates the fragment.
     */
    public static ProductDetailFragment newInstance(
            int type, String id, String longitude, String latitude, int channel, String specialActivitiesId, String secretKey) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString(ID, id);
        bundle.putString(LONGITUDE, longitude);
        bundle.putString(LATITUDE, latitude);
        bundle.putInt(CHANNEL, channel);
        bundle.putString(SPECIAL_ACTIVITIES_ID, specialActivitiesId);
        bundle.putString(SECRET_KEY, secretKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_detail;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initNetData() {

    }

    @Override
    public void initData() {
        // Without arguments the fields keep their defaults, so mType is 0 and initView loads an
        // empty URL.
        if (getArguments() != null) {
            mType = getArguments().getInt(TYPE);
            mId = getArguments().getString(ID);
            mLongitude = getArguments().getString(LONGITUDE);
            mLatitude = getArguments().getString(LATITUDE);
            mChannel = getArguments().getInt(CHANNEL);
            mSpecialActivitiesId = getArguments().getString(SPECIAL_ACTIVITIES_ID);
            mSecretKey = getArguments().getString(SECRET_KEY);
        }
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this, baseView);
        metric = getContext().getResources().getDisplayMetrics();

        WebSettings webSettings = webView.getSettings();
        MyTools.initWebSetting(webSettings);
        // Returning true for every URL stops the WebView from navigating on its own; only the
        // final branch loads the link, and it does so in this same view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.i(url);
                if (url.contains("api/v1/mall/commodity/commodity_spec")) {
                    // The spec link is not loaded; bus message 1009 is posted so a subscriber
                    // elsewhere can respond.
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1009));
                } else if (url.contains("web/v1/experiencestore/experiencestore_detail")) {
                    WebViewActivity.startAct(mContext, "门店", url);
                } else if (url.contains("api/v1/experience_store/list")) {
                    ExperienceStoreActivity.startAct(mContext, mLongitude, mLatitude);
                } else if (url.contains("api/v1/mall/goods_evaluates")) {
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1016));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The dialog only shows the message. result.confirm() runs at once, so page script
                // continues without waiting for the button.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定", (dialog, which) -> {
                        });
                builder.setCancelable(true);
                builder.create().show();
                result.confirm();
                return true;
            }
        });

        // Stays empty when mType is not 1, 2 or 3.
        String url = "";
        // Channel 1 adds neither extra parameter, channel 2 adds only SecretKey, and channel 3
        // adds both SpecialActivitiesId and SecretKey.
        if (mType == 1) {
            url = "https://app.shop.example:8080/web/v1/mall/goods"
                    + "?Id=" + mId
                    + "&Longitude=" + mLongitude
                    + "&Latitude=" + mLatitude
                    + "&Channel=" + mChannel
                    + (mChannel == 3 ? ("&SpecialActivitiesId=" + mSpecialActivitiesId) : "")
                    + "&UserId=" + UserLocalDataUtil.getUserId()
                    + (mChannel > 1 ? ("&SecretKey=" + mSecretKey) : "");
        }
        if (mType == 2) {
            url = "http://app.shop.example:8080/web/v1/mall/goods_param"
                    + "?Id=" + mId;
        }
        if (mType == 3) {
            url = "http://app.shop.example:8080/web/v1/goods/goods_evaluates"
                    + "?GoodsId=" + mId;
        }
        Logger.i(url);
        // The Platform header is sent only with this first load; links later loaded through
        // view.loadUrl(url) do not carry it.
        Map<String, String> map = new HashMap<>();
        map.put("Platform", "1");
        webView.loadUrl(url, map);

        if (mType == 1) {
            // The strip is read back through getTop and getBottom as dp; onScroll later rewrites
            // its bottom.
            PagerDesc mPagerDesc = new PagerDesc(0, 0, 0, 550);
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // getRawY is measured from the screen, not the web view, so the strip is
                    // tested in screen pixels.
                    float y = event.getRawY();

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (mPagerDesc != null) {
                                int top = mPagerDesc.getTop();
                                // The top cancels out, so bottom equals getBottom(). At density 3,
                                // a strip from 0 to 550 dp covers raw y values strictly between 0
                                // and 1650.
                                int bottom = mPagerDesc.getBottom() - mPagerDesc.getTop() + top;
                                int top2 = (int) (top * metric.density);
                                int bottom2 = (int) (bottom * metric.density);

                                if (y > top2 && y < bottom2) {
                                    // 在区域内时不让父控件拦截事件
                                    webView.requestDisallowInterceptTouchEvent(true);
                                } else {
                                    // 让父控件去拦截事件
                                    webView.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                            break;

                        default:
                            break;
                    }
                    // Returning false leaves the event to the WebView, so the page still scrolls
                    // and clicks as usual.
                    return false;
                }
            });

            webView.setOnScrollChangedCallback(new ScrollWebView.OnScrollChangedCallback() {
                @Override
                public void onScroll(int x, int y) {
                    // y is in pixels and is divided into dp. At density 2, a scroll of 300 px
                    // gives a bottom of 550 - 150 = 400. Past 1100 px the bottom falls to zero or
                    // below, and no touch counts as inside.
                    mPagerDesc.setBottom(((int) (550 - y / metric.density)));
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initView.
        unbinder.unbind();
    }
}
