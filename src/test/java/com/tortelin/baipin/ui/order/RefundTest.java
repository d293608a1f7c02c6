/*
 * Drives the order detail, refund application, refund detail, after-sale tab and waybill screens
 * under Robolectric against the test backend. Each outcome is checked on screen and then again by
 * reading the refund or order back through the API. Screens are reached as the app reaches them: a
 * click starts an intent, next fetches it and checks its target, and the activity is built from it
 * and idled until its data has loaded. Orders come from paidOrder or seededOrder, apply places an
 * application straight through the API, and refundOf and detail read back what the screens sent.
 */
package com.tortelin.baipin.ui.order;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.Members.text;
import static com.tortelin.baipin.ui.order.OrderTestSupport.call;
import static com.tortelin.baipin.ui.order.OrderTestSupport.detail;
import static com.tortelin.baipin.ui.order.OrderTestSupport.dialogShows;
import static com.tortelin.baipin.ui.order.OrderTestSupport.dialogWith;
import static com.tortelin.baipin.ui.order.OrderTestSupport.host;
import static com.tortelin.baipin.ui.order.OrderTestSupport.idle;
import static com.tortelin.baipin.ui.order.OrderTestSupport.next;
import static com.tortelin.baipin.ui.order.OrderTestSupport.paidOrder;
import static com.tortelin.baipin.ui.order.OrderTestSupport.pause;
import static com.tortelin.baipin.ui.order.OrderTestSupport.pickPhoto;
import static com.tortelin.baipin.ui.order.OrderTestSupport.row;
import static com.tortelin.baipin.ui.order.OrderTestSupport.seededOrder;
import static com.tortelin.baipin.ui.order.OrderTestSupport.tapText;
import static com.tortelin.baipin.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;
import com.tortelin.baipin.ui.order.fragment.OrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Refunds of the seeded member's orders: applying (reason, amount, note, pictures), changing and withdrawing an
 *  application, an approved refund's detail, and sending the goods back with their waybill. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test starts from a fresh app with the seeded member
        // signed in; the order and refund calls below act as that member.
        AppTestSupport.freshApp();
        AppTestSupport.signInSeededMember();
    }

    private static OrderDetailActivity detailScreen(String orderId) {
        // startAct only queues an intent on the host; next takes that intent and checks it targets
        // OrderDetailActivity, and the built activity counts as loaded once the backend has filled
        // in the order number.
        Activity from = host();
        OrderDetailActivity.startAct(from, orderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, next(from, OrderDetailActivity.class))
                .setup().get();
        idleUntil("detail", () -> !text(activity, R.id.tv_order_number).isEmpty());
        return activity;
    }

    /** The refund button on the first product row of the order's detail. */
    private static TextView productRefund(OrderDetailActivity activity) {
        // Reads only the first laid-out product row; getChildAt returns null before any row
        // exists, so this is called only after detailScreen has waited for the detail to load.
        return ((ViewGroup) activity.findViewById(R.id.lv_product)).getChildAt(0).findViewById(R.id.item_tv_refund);
    }

    private static RefundDetailActivity refundDetail(OrderDetailActivity order) {
        // The same button leads here rather than to the apply screen because the product already
        // has an application, placed earlier by apply or present in the seeded order.
        productRefund(order).performClick();
        RefundDetailActivity activity = Robolectric.buildActivity(RefundDetailActivity.class,
                next(order, RefundDetailActivity.class)).setup().get();
        idleUntil("refund", () -> !text(activity, R.id.tv_order_number).isEmpty());
        return activity;
    }

    /** An application for the order's product, made as the app makes it. */
    private static void apply(JsonObject order, String reason) {
        // The body is built by string concatenation, so the reason must contain no double quote or
        // backslash; the amount 59.0 matches the 59 that every caller passes to paidOrder.
        JsonObject line = order.getAsJsonArray("OrderGoods").get(0).getAsJsonObject();
        call("POST", "api/v1/order/refund", "{\"OrderId\":\"" + order.get("Id").getAsString() + "\",\"OrderInfoId\":\""
                + line.get("OrderInfoId").getAsString() + "\",\"Type\":\"0\",\"Amount\":\"59.0\",\"Reason\":\"" + reason
                + "\",\"Explain\":\"拍错了\",\"PicIds\":[],\"SingleGoodsId\":\"" + line.get("SingleGoodsId").getAsString() + "\"}");
    }

    private static JsonObject refundOf(String orderId) {
        // Follows the RefundId stored on the order's first goods line, so it works only after an
        // application exists; getAsString fails when that id is missing or JSON null.
        String refundId = detail(orderId).getAsJsonArray("OrderGoods").get(0).getAsJsonObject().get("RefundId").getAsString();
        return call("GET", "api/v1/order/refund?RefundId=" + refundId, null).getAsJsonObject();
    }

    private static void pickReason(Activity activity, String reason) {
        // Waits for the dialog holding the wanted reason, then clicks the first row whose texts
        // contain it; an absent reason ends in an AssertionError rather than a silent pass.
        activity.findViewById(R.id.ll_refund_reason).performClick();
        idleUntil("reasons", () -> dialogWith(reason) != null);
        RecyclerView reasons = dialogWith(reason).findViewById(R.id.rv_content);
        for (int i = 0; i < reasons.getAdapter().getItemCount(); i++) {
            if (texts(row(reasons, i)).contains(reason)) {
                row(reasons, i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no reason " + reason);
    }

    @Test
    public void applyingSendsReasonAmountNoteAndPicture() {
        // A paid order with one product of 59 shows the apply label, and the apply screen must
        // show that same 59.0 as the refundable amount before the test goes on.
        JsonObject paid = paidOrder("g2", "g2-1", 59);
        OrderDetailActivity order = detailScreen(paid.get("Id").getAsString());
        assertEquals("申请退款", productRefund(order).getText().toString());
        productRefund(order).performClick();
        ApplyRefundActivity apply = Robolectric.buildActivity(ApplyRefundActivity.class, next(order, ApplyRefundActivity.class))
                .setup().get();
        idleUntil("refundable amount", () -> "¥59.0".equals(text(apply, R.id.tv_refund_price)));
        assertEquals("仅退款", text(apply, R.id.tv_refund_type));

        // Submitting with no reason, then with a reason but no note, checks that the screen
        // validates one field per submit in this order.
        apply.findViewById(R.id.btn_submit).performClick();
        idleUntil("reason tip", () -> dialogShows("退款原因不能为空"));
        pickReason(apply, "质量问题");
        assertEquals("质量问题", text(apply, R.id.tv_refund_reason));
        pause();
        apply.findViewById(R.id.btn_submit).performClick();
        idleUntil("note tip", () -> dialogShows("退款说明不能为空"));
        ((EditText) apply.findViewById(R.id.et_refund_explain)).setText("瓶身有裂缝");

        RecyclerView pictures = apply.findViewById(R.id.rv_upload_pic);
        // Row 0 is tapped to pick a photo; after one upload the grid counts two items while the
        // refund records a single picture, so one of the two is the slot that was tapped.
        row(pictures, 0).findViewById(R.id.item_iv_pic).performClick();
        pickPhoto(apply);
        idleUntil("uploaded", () -> pictures.getAdapter().getItemCount() == 2);
        pause();
        apply.findViewById(R.id.btn_submit).performClick();
        // Success needs both the toast and the apply screen finishing; the order detail that
        // opened it also finishes, which is checked after the refund is read back.
        idleUntil("applied", () -> "申请成功!".equals(ShadowToast.getTextOfLatestToast()) && apply.isFinishing());

        JsonObject refund = refundOf(paid.get("Id").getAsString());
        assertEquals("质量问题", refund.get("Reason").getAsString());
        assertEquals(59.0, refund.get("RefundMoney").getAsDouble(), 0.001);
        assertEquals(1, refund.getAsJsonArray("PicList").size());
        // The picture's Url must begin with the test server's files/ path, showing the file was
        // stored on that server.
        assertTrue(refund.getAsJsonArray("PicList").get(0).getAsJsonObject().get("Url").getAsString()
                .startsWith(AppTestSupport.server().baseUrl() + "files/"));
        assertTrue(order.isFinishing());
    }

    @Test
    public void aPendingApplicationIsChanged() {
        JsonObject paid = paidOrder("g2", "g2-1", 59);
        apply(paid, "不想要了");
        // Because the application was placed through the API, the detail's refund button opens the
        // refund detail, which shows the pending state with the change button.
        RefundDetailActivity refund = refundDetail(detailScreen(paid.get("Id").getAsString()));
        assertEquals("卖家审核中", text(refund, R.id.tv_state));
        assertEquals("修改申请", text(refund, R.id.btn_gray));

        refund.findViewById(R.id.btn_gray).performClick();
        ApplyRefundActivity change = Robolectric.buildActivity(ApplyRefundActivity.class, next(refund, ApplyRefundActivity.class))
                .setup().get();
        // The change screen is filled from the existing application; waiting for the old reason
        // ensures it has loaded before a new reason is picked over it.
        idleUntil("the application", () -> "不想要了".equals(text(change, R.id.tv_refund_reason)));
        pickReason(change, "商品与描述不符");
        ((EditText) change.findViewById(R.id.et_refund_explain)).setText("颜色不对");
        change.findViewById(R.id.btn_submit).performClick();
        // A successful change finishes both the change screen and the refund detail behind it, and
        // the refund read back carries the new reason and note.
        idleUntil("changed", () -> "修改退款申请成功!".equals(ShadowToast.getTextOfLatestToast()) && change.isFinishing());
        assertTrue(refund.isFinishing());
        JsonObject changed = refundOf(paid.get("Id").getAsString());
        assertEquals("商品与描述不符", changed.get("Reason").getAsString());
        assertEquals("颜色不对", changed.get("Explain").getAsString());
    }

    @Test
    public void anApplicationIsWithdrawnAfterAskingAndCanBeMadeAgain() {
        JsonObject paid = paidOrder("g2", "g2-1", 59);
        apply(paid, "不想要了");
        RefundDetailActivity refund = refundDetail(detailScreen(paid.get("Id").getAsString()));
        assertEquals("撤销申请", text(refund, R.id.btn_red));

        refund.findViewById(R.id.btn_red).performClick();
        idle();
        // The confirmation dialog is found by its question and its confirm button by label; the
        // withdrawal request is sent only after that confirm.
        tapText(dialogWith("是否确认撤销申请?").getWindow().getDecorView(), "确定");
        idleUntil("withdrawn", () -> "撤销申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The refund detail reloads itself: the bottom buttons stay visible, the red one now
        // offers to apply again, and the backend records RefundStatus 7 on the goods line.
        idleUntil("reloaded", () -> "已撤销申请".equals(text(refund, R.id.tv_state)));
        assertEquals(View.VISIBLE, refund.findViewById(R.id.ll_bottom_btn).getVisibility());
        assertEquals("重新申请", text(refund, R.id.btn_red));
        assertEquals(7, detail(paid.get("Id").getAsString()).getAsJsonArray("OrderGoods").get(0).getAsJsonObject()
                .get("RefundStatus").getAsInt());

        pause();
        refund.findViewById(R.id.btn_red).performClick();
        // Applying again opens the apply screen filled with the withdrawn application's reason, so
        // only the note is entered; afterwards the goods line's RefundStatus is 1.
        ApplyRefundActivity again = Robolectric.buildActivity(ApplyRefundActivity.class, next(refund, ApplyRefundActivity.class))
                .setup().get();
        idleUntil("the old application", () -> "不想要了".equals(text(again, R.id.tv_refund_reason)));
        ((EditText) again.findViewById(R.id.et_refund_explain)).setText("还是要退");
        again.findViewById(R.id.btn_submit).performClick();
        idleUntil("applied again", () -> "申请成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, detail(paid.get("Id").getAsString()).getAsJsonArray("OrderGoods").get(0).getAsJsonObject()
                .get("RefundStatus").getAsInt());

        // the after-sale tab: the new application, then the withdrawn one in its own state
        RecyclerView list = afterSaleList(afterSaleTab());
        assertEquals("申请退款中", ((TextView) row(list, 0).findViewById(R.id.item_tv_state)).getText().toString());
        assertEquals("买家取消退款", ((TextView) row(list, 1).findViewById(R.id.item_tv_state)).getText().toString());
        // The withdrawn row keeps its state text but hides its red action button.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_btn_red).getVisibility());
    }

    /** My orders opened on its after-sale tab, once that shows the member's refunds. */
    private static MyOrderActivity afterSaleTab() {
        // Index 5 is the same order_type that afterSaleList looks for; the wait for data depends
        // on the member having refunds on the server, which the seeded data supplies when a test
        // creates none.
        Activity mine = host();
        MyOrderActivity.startAct(mine, 5);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, next(mine, MyOrderActivity.class)).setup().get();
        idleUntil("after-sale rows", () -> ((BaseQuickAdapter<?, ?>) afterSaleList(orders).getAdapter()).getData().size() > 0);
        return orders;
    }

    private static RecyclerView afterSaleList(MyOrderActivity orders) {
        // Reads the list from the fragment's view, so the OrderFragment whose order_type argument
        // is 5 must be attached and must have created its view.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.getArguments().getInt("order_type") == 5) {
                return f.getView().findViewById(R.id.rv_content);
            }
        }
        throw new AssertionError("no after-sale tab");
    }

    @Test
    public void anApprovedRefundShowsItsResultInTheAfterSaleTab() {
        // Uses only seeded data: the loop keeps the last row naming the product, and if no row
        // matches, approved stays null and the state check throws.
        MyOrderActivity orders = afterSaleTab();
        RecyclerView list = afterSaleList(orders);
        View approved = null;
        for (int i = 0; i < ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size(); i++) {
            if (texts(row(list, i)).contains("山海 IPA 尝鲜装")) {
                approved = row(list, i);
            }
        }
        assertEquals("同意退款", ((TextView) approved.findViewById(R.id.item_tv_state)).getText().toString());

        approved.performClick();
        RefundDetailActivity refund = Robolectric.buildActivity(RefundDetailActivity.class, next(orders, RefundDetailActivity.class))
                .setup().get();
        // An approved refund shows its state, description, the 79.0 amount and the reason, with no
        // bottom buttons.
        idleUntil("refund", () -> "审核通过".equals(text(refund, R.id.tv_state)));
        assertEquals("您的退款将在3-5个工作日内返还到您的账户", text(refund, R.id.tv_state_description));
        assertEquals("¥79.0", text(refund, R.id.tv_refund_price));
        assertEquals("不想要了", text(refund, R.id.tv_refund_reason));
        assertEquals(View.GONE, refund.findViewById(R.id.ll_bottom_btn).getVisibility());
    }

    @Test
    public void theReturnWaybillIsSentWhenTheShopAsksForTheGoods() {
        // The seeded order's refund is already approved and waiting for the goods, as the state
        // and the gray waybill button show.
        JsonObject order = seededOrder("g100", "2");
        RefundDetailActivity refund = refundDetail(detailScreen(order.get("Id").getAsString()));
        assertEquals("审核通过", text(refund, R.id.tv_state));
        assertEquals("填写快递单号", text(refund, R.id.btn_gray));
        idleUntil("time left to send", () -> text(refund, R.id.tv_state_description).startsWith("还剩下\t\t6天22小时"));

        refund.findViewById(R.id.btn_gray).performClick();
        InputLogisticsActivity waybill = Robolectric.buildActivity(InputLogisticsActivity.class,
                next(refund, InputLogisticsActivity.class)).setup().get();
        // Submitting empty reports the company first, and the waybill number only once a company
        // is entered.
        waybill.findViewById(R.id.btn_submit).performClick();
        idleUntil("company tip", () -> dialogShows("物流公司不能为空!"));
        ((EditText) waybill.findViewById(R.id.et_logistics_company)).setText("顺丰速运");
        pause();
        waybill.findViewById(R.id.btn_submit).performClick();
        idleUntil("number tip", () -> dialogShows("物流单号不能为空!"));
        ((EditText) waybill.findViewById(R.id.et_logistics_number)).setText("SF9000000009");
        ((EditText) waybill.findViewById(R.id.et_refund_explain)).setText("已用原包装寄回");
        pause();
        waybill.findViewById(R.id.btn_submit).performClick();
        // Sending finishes the waybill screen and then the refund detail; the refund then holds
        // the number with Status 0, and the goods line's RefundStatus becomes 5.
        idleUntil("sent", () -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()) && waybill.isFinishing());
        idleUntil("refund screen closed", refund::isFinishing);

        JsonObject sent = refundOf(order.get("Id").getAsString());
        assertEquals("SF9000000009", sent.get("ShippingNo").getAsString());
        assertEquals(0, sent.get("Status").getAsInt());
        assertEquals(5, detail(order.get("Id").getAsString()).getAsJsonArray("OrderGoods").get(0).getAsJsonObject()
                .get("RefundStatus").getAsInt());
    }
}
