/*
 * Checks that JPush's notification-opened broadcast, sent to the app's own package, ends in a
 * start of the screen its push model names by UrlType, with that model's fields as extras. open()
 * puts the model JSON as a string under "extra" inside the broadcast's extra JSON, sends the
 * broadcast and returns the next start Screens reports. UrlType 0 to 5 lead in turn to the web
 * page, product, video, order, crowd order and crowd item screens. A broadcast with no extra JSON
 * must start nothing.
 */
package com.tortelin.baipin.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.bean.VideoListBean;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeDetailAct;
import com.tortelin.baipin.ui.crowdfunding.CrowdOrderDetailActivity;
import com.tortelin.baipin.ui.main.BopinVideoDetailActivity;
import com.tortelin.baipin.ui.msg.Screens;
import com.tortelin.baipin.ui.order.OrderDetailActivity;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.ui.webview.WebViewActivity;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push: a tapped notification's broadcast reaches the receiver the manifest registers, which opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
        // Takes any start the fresh app made on its own, so each open() below reads only what its
        // broadcast started.
        Screens.nextFromApp();
    }

    /** Sends JPush's notification-opened broadcast, whose extra JSON carries the push model as text under "extra". */
    private static Intent open(String pushModelJson) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
        // A null model leaves the broadcast with no extra JSON at all.
        if (pushModelJson != null) {
            // The model is nested as a string value, not as an object, inside the outer JSON.
            intent.putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("extra", pushModelJson).toString());
        }
        app.sendBroadcast(intent);
        return Screens.nextFromApp();
    }

    @Test
    public void openedNotificationOpensTheScreenItNames() throws Exception {
        Intent web = open("{\"UrlType\":0,\"Title\":\"会员日活动规则\",\"LinkUrl\":\"http://127.0.0.1/web/v1?ContentId=10\"}");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("会员日活动规则", web.getStringExtra("title"));
        assertEquals("http://127.0.0.1/web/v1?ContentId=10", web.getStringExtra("url"));

        Intent product = open("{\"UrlType\":1,\"Title\":\"黔香酱香\",\"LinkId\":\"g1\"}");
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("g1", product.getStringExtra("id"));
        // A product opened from a push carries Channel 1; with the default of 0, a missing extra
        // makes the check fail.
        assertEquals(1, product.getIntExtra("Channel", 0));

        Intent video = open("{\"UrlType\":2,\"Title\":\"酱香酒的十二道工序\",\"LinkId\":\"v1\",\"VideoId\":\"yun-v1\","
                + "\"LinkUrl\":\"http://127.0.0.1/media/v1.mp4\"}");
        assertEquals(BopinVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        // The video screen gets a parcelled VideoListBean: LinkId becomes its video id, VideoId
        // becomes getVideoYunId and LinkUrl its link.
        VideoListBean bean = video.getParcelableExtra("video_bean");
        assertEquals("v1", bean.getVideoId());
        assertEquals("yun-v1", bean.getVideoYunId());
        assertEquals("http://127.0.0.1/media/v1.mp4", bean.getLink());

        Intent order = open("{\"UrlType\":3,\"LinkId\":\"o42\"}");
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("o42", order.getStringExtra("orderId"));

        Intent crowdOrder = open("{\"UrlType\":4,\"LinkId\":\"zo7\"}");
        assertEquals(CrowdOrderDetailActivity.class.getName(), crowdOrder.getComponent().getClassName());
        assertEquals("zo7", crowdOrder.getStringExtra("orderId"));

        // For a crowd item the id goes under "ids" and the title under "name".
        Intent crowd = open("{\"UrlType\":5,\"Title\":\"黔香2027年份封坛酒\",\"LinkId\":\"z1\"}");
        assertEquals(CrowdHomeDetailAct.class.getName(), crowd.getComponent().getClassName());
        assertEquals("z1", crowd.getStringExtra("ids"));
        assertEquals("黔香2027年份封坛酒", crowd.getStringExtra("name"));
    }

    @Test
    public void broadcastWithoutExtrasOpensNothing() throws Exception {
        assertNull(open(null));
    }
}
