package com.tortelin.baipin.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.UseCouponBean;
import com.tortelin.baipin.util.RxBusUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen: its title and page, back through the page's history, and handing a chosen coupon back. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private String base;

    @Before
    public void setUp() {
        base = AppTestSupport.freshApp().baseUrl();
    }

    private static void tapBackArrow(WebViewActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageShowsTitleAndUrlAndBackWalksItsHistoryBeforeClosing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "用户协议").putExtra("url", base + "web/v1?ContentId=6");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_tv_right).getVisibility());
        WebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(webView);
        assertEquals(base + "web/v1?ContentId=6", page.getLastLoadedUrl());

        // a link in the page opens inside the screen, and the engine keeps both pages in its history
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, base + "web/v1?ContentId=7"));
        assertEquals(base + "web/v1?ContentId=7", page.getLastLoadedUrl());
        page.pushEntryToHistory(base + "web/v1?ContentId=6");
        page.pushEntryToHistory(base + "web/v1?ContentId=7");

        tapBackArrow(activity);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void couponModeHandsTheChosenCouponBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("title", "使用优惠券")
                .putExtra("url", base + "web/v1/coupon/use_coupon?TotalPrice=299").putExtra("couponId", "c1");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        List<RxBusMessage> bus = new ArrayList<>();
        Disposable d = RxBusUtil.getIntanceBus().toObservable(RxBusMessage.class).subscribe(bus::add);
        try {
            TextView confirm = activity.findViewById(R.id.toolbar_tv_right);
            assertEquals(View.VISIBLE, confirm.getVisibility());
            assertEquals("确定", confirm.getText().toString());
            WebView webView = activity.findViewById(R.id.web_view);
            ShadowWebView page = shadowOf(webView);

            // once the page has loaded, the screen marks the coupon the order uses now
            page.getWebChromeClient().onProgressChanged(webView, 100);
            assertEquals("javascript:set_item(\"c1\")", page.getLastEvaluatedJavascript());

            confirm.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("javascript:get_item()", page.getLastEvaluatedJavascript());
            assertFalse(activity.isFinishing());
            // the page answers with the coupon the user picked in it
            page.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"oid\":\"c2\",\"moneySubtract\":\"5\"}");
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1012, bus.get(bus.size() - 1).what);
            UseCouponBean coupon = (UseCouponBean) bus.get(bus.size() - 1).obj;
            assertEquals("c2", coupon.getOid());
            assertEquals("5", coupon.getMoneySubtract());
            assertTrue(activity.isFinishing());
        } finally {
            d.dispose();
        }
    }
}
