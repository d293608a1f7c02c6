/*
 * Tests MsgListActivity, the message centre, against the backend. start opens the screen and waits
 * for the first page. row finds a list row by its text through Screens.rows, which lays the list
 * out tall enough to bind every row. tap clicks a row and polls until an intent is started,
 * because some message types first ask the server for the target before opening it. message reads
 * a message's server record by Oid, so tests can check its UserSee flag or OrderId independently
 * of the screen.
 */
package com.tortelin.baipin.ui.msg;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.OrderProductBean;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.bean.VideoListBean;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeDetailAct;
import com.tortelin.baipin.ui.crowdfunding.CrowdOrderDetailActivity;
import com.tortelin.baipin.ui.main.BopinVideoDetailActivity;
import com.tortelin.baipin.ui.order.OrderDetailActivity;
import com.tortelin.baipin.ui.order.RefundDetailActivity;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.ui.webview.WebViewActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The message centre: the member's messages from the server, paged; a tap marks one seen and opens its target. */
@RunWith(RobolectricTestRunner.class)
public class MsgListActivityTest {
    /**
     * Set from freshApp().baseUrl(), it lets assertions rebuild the absolute urls the screen makes
     * from relative paths.
     */
    private String base;

    @Before
    public void setUp() {
        base = AppTestSupport.freshApp().baseUrl();
    }

    private static MsgListActivity start() {
        MsgListActivity activity = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        // Waits for at least one message. For a member whose list is empty, or for a refused
        // request, this condition never holds, so messagesNeedALoggedInMember builds the activity
        // directly instead.
        idleUntil("first page of messages", () -> activity.rvContent.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** The row that shows message text. */
    private static View row(MsgListActivity activity, String text) {
        // Screens.rows puts null in positions that have no bound view holder, which is why each
        // row is null-checked before its texts are read.
        for (View row : Screens.rows(activity.rvContent)) {
            if (row != null && Members.texts(row).contains(text)) {
                return row;
            }
        }
        // The failure lists every row's texts, which shows whether the message is missing or only
        // worded differently.
        throw new AssertionError("no row " + text + " in " + Screens.rowTexts(activity.rvContent));
    }

    private static int icon(View row) {
        // Returns the resource id Robolectric recorded for the type icon's background. The list
        // test uses it to tell an unseen system message's icon from a seen one.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_type)).getBackground()).getCreatedFromResId();
    }

    /** Taps the row of text and returns the screen it opens (after the server's answer, when one is needed). */
    private static Intent tap(MsgListActivity activity, String text) {
        row(activity, text).performClick();
        // A one-slot array lets the lambda keep the intent it found. Screens.next removes the
        // intent from the queue, so a later tap cannot see it again.
        Intent[] next = new Intent[1];
        idleUntil("screen opened by " + text, () -> (next[0] = Screens.next(activity)) != null);
        return next[0];
    }

    private static JsonObject message(String token, String oid) {
        // Only the first 100 messages are searched, and a missing Oid fails with AssertionError.
        for (JsonElement m : Members.call("GET", "api/v1/message_center/message_list?Page=1&Limit=100", null, token)
                .getAsJsonObject("Data").getAsJsonArray("MessageCenterList")) {
            if (m.getAsJsonObject().get("Oid").getAsString().equals(oid)) {
                return m.getAsJsonObject();
            }
        }
        throw new AssertionError("no message " + oid);
    }

    @Test
    public void listShowsTheServersMessagesPagedAndATapMarksOneSeen() {
        UserInfoBean user = AppTestSupport.signInSeededMember();
        MsgListActivity activity = start();
        RecyclerView rv = activity.rvContent;
        // The first page holds 10 messages, and the newest system message is first.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("双12会员日活动规则已发布，点击查看", activity.listData.get(0).getMessage());
        View first = row(activity, "双12会员日活动规则已发布，点击查看");
        assertTrue(Members.texts(first).contains("系统消息"));
        // Before the tap, the system message shows the ic_sys_d icon and the server still has
        // UserSee false. After the tap, the icon becomes ic_sys_msg.
        assertEquals(R.mipmap.ic_sys_d, icon(first));
        assertTrue(Members.texts(row(activity, "您的黔香酱香订单已发货，请注意查收")).contains("订单消息"));
        assertFalse(message(user.getToken(), "m01").get("UserSee").getAsBoolean());

        Intent web = tap(activity, "双12会员日活动规则已发布，点击查看");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("会员日活动规则", web.getStringExtra("title"));
        // The url is the server's base url joined with the message's relative content path.
        assertEquals(base + "web/v1?ContentId=10", web.getStringExtra("url"));
        assertEquals(R.mipmap.ic_sys_msg, icon(row(activity, "双12会员日活动规则已发布，点击查看")));
        // The server is marked seen asynchronously, so the flag is polled rather than read once.
        idleUntil("seen on the server", () -> message(user.getToken(), "m01").get("UserSee").getAsBoolean());

        // scrolling to the end of the list loads the next page
        int total = Members.call("GET", "api/v1/message_center/message_list?Page=1&Limit=10", null, user.getToken())
                .getAsJsonObject("Data").get("Count").getAsInt();
        // A 600-pixel-high viewport, unlike the 20000-pixel layout of Screens.layout, leaves the
        // end of the list off screen, so scrolling to position 9 reaches the end and triggers the
        // next-page load.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 600);
        rv.smoothScrollToPosition(9);
        // Up to 50 rounds each advance the main looper clock by 100 ms and let pending io settle,
        // ending early once the adapter holds as many items as Count. The idleUntil that follows
        // fails if the second page never arrived.
        for (int i = 0; i < 50 && rv.getAdapter().getItemCount() < total; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            idleUntil("io", () -> true);
        }
        idleUntil("second page", () -> rv.getAdapter().getItemCount() == total);
        // The last item of the full list proves the second page was appended after the first, not
        // put in its place.
        assertEquals("欢迎加入播品", activity.listData.get(total - 1).getMessage());
    }

    @Test
    public void tappingAMessageOpensItsTargetByType() {
        UserInfoBean user = AppTestSupport.signInSeededMember();
        MsgListActivity activity = start();

        // A goods message opens the product detail with the goods id as the id extra.
        Intent product = tap(activity, "黔香酱香 53度 500ml 今日特价¥299");
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("g1", product.getStringExtra("id"));

        Intent video = tap(activity, "新视频：酱香酒的十二道工序");
        assertEquals(BopinVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        // A video message passes the whole VideoListBean. Its link is made absolute with the
        // server's base url.
        VideoListBean bean = video.getParcelableExtra("video_bean");
        assertEquals("v1", bean.getVideoId());
        assertEquals(base + "media/v1.mp4", bean.getLink());

        // a crowdfunding message asks the server for the project first
        Intent crowd = tap(activity, "黔香2027年份封坛酒众筹进行中");
        assertEquals(CrowdHomeDetailAct.class.getName(), crowd.getComponent().getClassName());
        assertEquals("z1", crowd.getStringExtra("ids"));
        assertEquals("黔香2027年份封坛酒", crowd.getStringExtra("name"));

        // This order message opens the order detail directly. The test confirms it is the right
        // order by asking the server what goods that order holds.
        Intent order = tap(activity, "您的赤霞珠干红订单已签收，点击查看订单");
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("g5", Members.call("GET", "api/v1/order/info?Id=" + order.getStringExtra("orderId"), null, user.getToken())
                .getAsJsonObject("Data").getAsJsonArray("OrderGoods").get(0).getAsJsonObject().get("GoodsId").getAsString());

        // an order message asks the server for the order, then opens its detail
        Intent shipped = tap(activity, "您的黔香酱香订单已发货，请注意查收");
        assertEquals(OrderDetailActivity.class.getName(), shipped.getComponent().getClassName());
        // The orderId the screen passes is the OrderId the server keeps on message m06, and that
        // order has a shipping number.
        assertEquals(message(user.getToken(), "m06").get("OrderId").getAsString(), shipped.getStringExtra("orderId"));
        JsonObject shippedOrder = Members.call("GET", "api/v1/order/info?Id=" + shipped.getStringExtra("orderId"), null,
                user.getToken()).getAsJsonObject("Data");
        assertEquals("g1", shippedOrder.getAsJsonArray("OrderGoods").get(0).getAsJsonObject().get("GoodsId").getAsString());
        assertFalse(shippedOrder.get("ShippingNo").getAsString().isEmpty());

        // the order of a refund message is in after-sale: its refund opens
        Intent refund = tap(activity, "您的退货申请已通过审核，请在7天内寄回商品");
        assertEquals(RefundDetailActivity.class.getName(), refund.getComponent().getClassName());
        // The refund detail gets the order's goods row as a parcelable, and that row carries a
        // refund id.
        OrderProductBean refunded = refund.getParcelableExtra("orderProductBean");
        assertEquals("g100", refunded.getGoodsId());
        assertFalse(refunded.getRefundId().isEmpty());

        // A crowdfunding payment message and a crowdfunding progress message both lead to the same
        // crowdfunding order detail, and the server resolves that order to its order number.
        Intent crowdOrder = tap(activity, "您的封坛酒众筹订单已支付成功，点击查看");
        assertEquals(CrowdOrderDetailActivity.class.getName(), crowdOrder.getComponent().getClassName());
        String crowdOrderId = crowdOrder.getStringExtra("orderId");
        assertEquals("ZC2001", Members.call("GET", "api/v1/zcorder/info?Id=" + crowdOrderId, null, user.getToken())
                .getAsJsonObject("Data").get("OrderNo").getAsString());
        Intent crowdMsg = tap(activity, "您支持的封坛酒众筹项目进展：已封坛");
        assertEquals(CrowdOrderDetailActivity.class.getName(), crowdMsg.getComponent().getClassName());
        assertEquals(crowdOrderId, crowdMsg.getStringExtra("orderId"));

        // A message with no target opens SysMsgActivity, which shows the message text from the msg
        // extra.
        Intent plain = tap(activity, "您的账户安全设置已更新");
        assertEquals(SysMsgActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals("您的账户安全设置已更新", plain.getStringExtra("msg"));
    }

    @Test
    public void messagesNeedALoggedInMember() {
        // No member has signed in, so the screen shows its login toast and no rows.
        MsgListActivity activity = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        idleUntil("refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, activity.rvContent.getAdapter().getItemCount());
    }
}
