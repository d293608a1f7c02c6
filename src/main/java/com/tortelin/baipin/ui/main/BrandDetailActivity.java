/*
 * Shows a web page given by URL, with a progress bar that follows the loading and a back button
 * that steps through the page history. BaseActivity calls initData before initView, so mUrlStr is
 * already read from the intent when initView binds the views, sets up the WebView and loads the
 * page. webView is destroyed after the base teardown in onDestroy.
 */
package com.tortelin.baipin.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.ToolbarUtil;

/**
 * 品牌详情：在WebView里显示品牌页面(brand_detail?Id=)。
 */
public class BrandDetailActivity extends BaseActivity {
    private static final String URL = "url";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.web_view)
    WebView webView;
    private String mUrlStr;

    /**
     * Opens this screen for url, stored under the URL extra key and read back in initData.
     */
    public static void startAct(Context context, String url) {
        Intent intent = new Intent(context, BrandDetailActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_detail;
    }

    @Override
    public void initData() {
        // This is null when the intent carries no URL extra.
        mUrlStr = getIntent().getStringExtra(URL);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "品牌详情");
        MyTools.initWebSetting(webView.getSettings());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each link in this same WebView keeps navigation inside the screen and in
                // its history, which onBackPressed then walks back through.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progress != null) {
                    // The bar is hidden at 100 and shown at any lower value; for example, 40 shows
                    // it 40 percent full.
                    progress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                    progress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(mUrlStr);
    }

    @Override
    public void onBackPressed() {
        // Back first steps back through the web history, and the activity closes only when there
        // is no earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        // webView is set to null after it is destroyed, so the null check in onBackPressed covers
        // any later call.
        webView = null;
    }
}
