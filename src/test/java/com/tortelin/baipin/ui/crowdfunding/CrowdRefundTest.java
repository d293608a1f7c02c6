/*
 * Drives the crowd-order detail screen through refund flows against the test server, and checks
 * both the screens and what the server records afterwards. Each test opens a seeded order by its
 * number and taps a button on the detail screen. It then works the screen that tap starts
 * (ApplyRefundActivity or InputLogisticsActivity) through CrowdTestViews.startNext. Finally it
 * waits for the detail screen's state text to change and reads the order back through call, order
 * and refundOf. Every test relies on the seeded orders being in the state its first assertion
 * checks.
 */
package com.tortelin.baipin.ui.crowdfunding;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.Members.text;
import static com.tortelin.baipin.ui.crowdfunding.CrowdOrderDetailActivityTest.openSeeded;
import static com.tortelin.baipin.ui.crowdfunding.CrowdTestViews.call;
import static com.tortelin.baipin.ui.crowdfunding.CrowdTestViews.waitText;
import static com.tortelin.baipin.ui.main.HomeTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.ui.order.ApplyRefundActivity;
import com.tortelin.baipin.ui.order.InputLogisticsActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Refunds of crowd orders from the order's detail: apply, modify, withdraw, and the return waybill. */
@RunWith(RobolectricTestRunner.class)
public class CrowdRefundTest {

    @After
    public void tearDown() {
        // Screens started through CrowdTestViews.start are destroyed here, newest first, so none
        // of them outlives its test.
        CrowdTestViews.closeAll();
    }

    @Before
    public void setUp() {
        // The order matters: the seeded member, who owns the orders used here, is signed in to the
        // app that freshApp has just set up.
        AppTestSupport.freshApp();
        AppTestSupport.signInSeededMember();
    }

    /** Picks reason in the refund screen's reason dialog. */
    private static void chooseReason(ApplyRefundActivity refund, String reason) {
        // The click opens a dialog. The wait below holds until the latest dialog is showing and
        // its views contain reason, so the row is never looked for in a dialog that has not filled
        // yet.
        refund.findViewById(R.id.ll_refund_reason).performClick();
        idleUntil("reasons", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(reason));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // tapRow clicks the RecyclerView row that holds the text, and falls back to the text view
        // itself when no list holds it.
        CrowdTestViews.tapRow(reasons.getWindow().getDecorView(), reason);
    }

    /**
     * Finds the order's Oid by scanning the member's order list for the number, then asks the
     * refund info endpoint. call throws when ReturnCode is not 200, so an order without a refund
     * fails the test here.
     */
    private static JsonObject refundOf(String orderNo) {
        return call("GET", "api/v1/zcorder/refund/info?OrderId=" + CrowdTestViews.order(orderNo).get("Oid").getAsString(), null)
                .getAsJsonObject();
    }

    @Test
    public void applyingForARefundPutsTheOrderUnderReview() {
        // ZC2003 starts as 待发货 with no refund, so the refund button leads to a fresh application.
        CrowdOrderDetailActivity detail = openSeeded("ZC2003");
        assertEquals("待发货", text(detail, R.id.tv_state));
        detail.findViewById(R.id.item_btn_refund).performClick();
        // startNext first asserts that the intent the detail screen started targets
        // ApplyRefundActivity, then starts it.
        ApplyRefundActivity refund = CrowdTestViews.startNext(detail, ApplyRefundActivity.class);
        // The form comes prefilled from the order: refund only, the paid amount and the payment
        // method.
        assertEquals("仅退款", text(refund, R.id.tv_refund_type));
        assertEquals("¥736.0", text(refund, R.id.tv_refund_price));
        assertEquals("支付宝", text(refund, R.id.tv_refund_title));

        chooseReason(refund, "不想要了");
        assertEquals("不想要了", text(refund, R.id.tv_refund_reason));
        ((EditText) refund.findViewById(R.id.et_refund_explain)).setText("等不及了");
        refund.findViewById(R.id.btn_submit).performClick();
        // Submitting finishes the refund screen. The detail screen gets no other prompt here, so
        // the waits below check that it reloads on its own.
        idleUntil("applied", refund::isFinishing);

        waitText(detail, R.id.tv_state, "卖家审核中");
        waitText(detail, R.id.tv_refund_reason, "不想要了");
        assertEquals("¥736.0", text(detail, R.id.tv_refund_price));
        assertEquals("撤销申请", text(detail, R.id.btn_red));
        // Traced through these tests: 1 goes with 卖家审核中 after applying, 10 after withdrawing, 7
        // after a waybill, and 0 on an order never refunded.
        assertEquals(1, CrowdTestViews.order("ZC2003").get("RefundState").getAsInt());
        // The typed explanation is what the server stores as RefundInfo.
        assertEquals("等不及了", refundOf("ZC2003").get("RefundInfo").getAsString());
    }

    @Test
    public void aRejectedApplicationIsModifiedAndReviewedAgain() {
        // ZC2011 holds a rejected application, so btn_red reads 修改申请 and reopens the form filled
        // with the old reason and explanation.
        CrowdOrderDetailActivity detail = openSeeded("ZC2011");
        assertEquals("审核未通过", text(detail, R.id.tv_state));
        assertEquals("修改申请", text(detail, R.id.btn_red));
        detail.findViewById(R.id.btn_red).performClick();
        ApplyRefundActivity refund = CrowdTestViews.startNext(detail, ApplyRefundActivity.class);
        assertEquals("仅退款", text(refund, R.id.tv_refund_type));
        assertEquals("不想要了", text(refund, R.id.tv_refund_reason));
        EditText explain = refund.findViewById(R.id.et_refund_explain);
        assertEquals("等太久了", explain.getText().toString());

        // Only the explanation changes. The resubmission must put the order back under review and
        // replace RefundInfo on the server.
        explain.setText("请尽快退款");
        refund.findViewById(R.id.btn_submit).performClick();
        idleUntil("modified", refund::isFinishing);
        waitText(detail, R.id.tv_state, "卖家审核中");
        assertEquals("请尽快退款", refundOf("ZC2011").get("RefundInfo").getAsString());
    }

    @Test
    public void withdrawingAnApplicationGivesTheOrderBack() {
        CrowdOrderDetailActivity detail = openSeeded("ZC2012");
        assertEquals("卖家审核中", text(detail, R.id.tv_state));
        // On an application under review, btn_red withdraws it, but only after the confirm dialog
        // is answered.
        detail.findViewById(R.id.btn_red).performClick();
        CrowdTestViews.confirmDialog("是否确认撤销申请?");
        idleUntil("withdrawn", () -> "撤销申请成功".equals(ShadowToast.getTextOfLatestToast()));
        waitText(detail, R.id.tv_state, "待发货");
        // Withdrawing sets RefundState to 10, not 0, even though the screen shows 待发货 again.
        assertEquals(10, CrowdTestViews.order("ZC2012").get("RefundState").getAsInt());
    }

    @Test
    public void anApprovedReturnTakesTheWaybill() {
        CrowdOrderDetailActivity detail = openSeeded("ZC2009");
        assertEquals("审核通过", text(detail, R.id.tv_state));
        // Idles one simulated second so the return countdown has been written into
        // tv_state_description.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The pattern accepts 6 days with either 3 or 4 hours and any minutes, so it does not pin
        // the exact time left.
        assertTrue(text(detail, R.id.tv_state_description), text(detail, R.id.tv_state_description)
                .matches("您需要将商品寄还给商家, 还剩下6天(3|4)小时\\d+分钟 发货"));
        assertEquals("填写快递单号", text(detail, R.id.btn_gray_2));

        // On an approved return, btn_gray_2 opens the waybill screen.
        detail.findViewById(R.id.btn_gray_2).performClick();
        InputLogisticsActivity waybill = CrowdTestViews.startNext(detail, InputLogisticsActivity.class);
        ((EditText) waybill.findViewById(R.id.et_logistics_company)).setText("顺丰速运");
        ((EditText) waybill.findViewById(R.id.et_logistics_number)).setText("SF2009000001");
        waybill.findViewById(R.id.btn_submit).performClick();
        idleUntil("sent", () -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The waybill screen finishes once the server accepts the number.
        assertTrue(waybill.isFinishing());

        waitText(detail, R.id.tv_state, "卖家审核中");
        assertEquals(7, CrowdTestViews.order("ZC2009").get("RefundState").getAsInt());
        assertEquals("SF2009000001", refundOf("ZC2009").get("ShippingNo").getAsString());
    }

    @Test
    public void applicationsAndWaybillsNeedTheirFields() {
        // ZC2001 is untouched (RefundState 0), so both failed submissions below must leave it that
        // way.
        CrowdOrderDetailActivity detail = openSeeded("ZC2001");
        detail.findViewById(R.id.item_btn_refund).performClick();
        ApplyRefundActivity refund = CrowdTestViews.startNext(detail, ApplyRefundActivity.class);
        // An empty form is checked for the reason first and for the explanation second; each is
        // rejected with a dialog before any request is sent.
        refund.findViewById(R.id.btn_submit).performClick();
        idleUntil("no reason", () -> Members.dialogShows("退款原因不能为空"));
        chooseReason(refund, "不想要了");
        // Every tap after the first on the same button goes through Members.tapAgain.
        Members.tapAgain(refund.findViewById(R.id.btn_submit));
        idleUntil("no explanation", () -> Members.dialogShows("退款说明不能为空"));
        assertEquals(0, CrowdTestViews.order("ZC2001").get("RefundState").getAsInt());

        // Opens the waybill screen directly, with id "0", overTime 60000 ms and isCrowdOrder set,
        // so there is no approved return behind it.
        InputLogisticsActivity waybill = CrowdTestViews.start(InputLogisticsActivity.class,
                new android.content.Intent(refund, InputLogisticsActivity.class).putExtra("id", "0")
                        .putExtra("overTime", 60000L).putExtra("isCrowdOrder", true));
        waybill.findViewById(R.id.btn_submit).performClick();
        // The company is checked before the number.
        idleUntil("no company", () -> Members.dialogShows("物流公司不能为空!"));
        ((EditText) waybill.findViewById(R.id.et_logistics_company)).setText("顺丰速运");
        Members.tapAgain(waybill.findViewById(R.id.btn_submit));
        idleUntil("no number", () -> Members.dialogShows("物流单号不能为空!"));

        // the server takes a waybill only for an approved return
        ((EditText) waybill.findViewById(R.id.et_logistics_number)).setText("SF1");
        Members.tapAgain(waybill.findViewById(R.id.btn_submit));
        // With both fields filled, the request does reach the server, and the refusal comes back
        // as a toast.
        idleUntil("refused", () -> "退款申请不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
