/*
 * Drives the evaluation of the seeded member's completed orders through the real screens under
 * Robolectric. Each test finds a seeded order in state "3" by its goods, opens its detail screen,
 * taps the red button to reach the evaluation screen and submits. The first test fills in ratings,
 * text and one uploaded picture, then checks the server's detail and the screen that shows the
 * evaluation. The second test first evaluates the same order through the endpoint, so the screen's
 * own submission is refused.
 */
package com.tortelin.baipin.ui.order;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.ui.order.OrderTestSupport.call;
import static com.tortelin.baipin.ui.order.OrderTestSupport.detail;
import static com.tortelin.baipin.ui.order.OrderTestSupport.host;
import static com.tortelin.baipin.ui.order.OrderTestSupport.next;
import static com.tortelin.baipin.ui.order.OrderTestSupport.pickPhoto;
import static com.tortelin.baipin.ui.order.OrderTestSupport.row;
import static com.tortelin.baipin.ui.order.OrderTestSupport.seededOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Evaluating a completed order of the seeded member (ratings, text, pictures) and looking at the evaluation. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateOrderTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
        // The order helpers call the server as the signed-in member, so this sign-in has to happen
        // before any test body runs.
        AppTestSupport.signInSeededMember();
    }

    private static OrderDetailActivity detailScreen(String orderId) {
        Activity from = host();
        // startAct only records the intent on `from`. next() takes that intent and checks its
        // target, and buildActivity starts the detail screen with it, so the screen receives the
        // order id.
        OrderDetailActivity.startAct(from, orderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, next(from, OrderDetailActivity.class))
                .setup().get();
        // The detail loads asynchronously. Waiting for the state text "交易完成" shows both that
        // loading finished and that the order is in the state the evaluate button needs.
        idleUntil("detail", () -> "交易完成".equals(((TextView) activity.findViewById(R.id.tv_state)).getText().toString()));
        return activity;
    }

    private static EvaluateOrderActivity evaluateScreen(OrderDetailActivity order) {
        // The label is checked before the click because, once the order is evaluated, the same red
        // button reads "查看评价" and opens a different screen.
        assertEquals("评价", ((TextView) order.findViewById(R.id.btn_red)).getText().toString());
        order.findViewById(R.id.btn_red).performClick();
        EvaluateOrderActivity activity = Robolectric.buildActivity(EvaluateOrderActivity.class,
                next(order, EvaluateOrderActivity.class)).setup().get();
        RecyclerView goods = activity.findViewById(R.id.rv_content);
        // Returns only once the goods list holds exactly one row to evaluate.
        idleUntil("goods to evaluate", () -> goods.getAdapter().getItemCount() == 1);
        return activity;
    }

    @Test
    public void anEvaluationWithRatingsTextAndPictureIsSavedAndShown() {
        JsonObject done = seededOrder("g5", "3");
        OrderDetailActivity order = detailScreen(done.get("Id").getAsString());
        EvaluateOrderActivity evaluate = evaluateScreen(order);
        // row() lays the list out first, so a view holder exists for position 0.
        View line = row(evaluate.findViewById(R.id.rv_content), 0);
        ((RatingBar) line.findViewById(R.id.item_rating_product)).setRating(5);
        ((RatingBar) line.findViewById(R.id.item_rating_service)).setRating(4);
        ((EditText) line.findViewById(R.id.et_product_evaluate)).setText("果香浓郁，回味很长");
        RecyclerView pictures = line.findViewById(R.id.rv_upload_pic);
        // Tapping the first picture tile must open a picker, or pickPhoto fails with
        // AssertionError.
        row(pictures, 0).findViewById(R.id.item_iv_pic).performClick();
        pickPhoto(evaluate);
        // The upload finishes asynchronously. The picture counts as uploaded only when the list
        // reaches two entries.
        idleUntil("uploaded", () -> pictures.getAdapter().getItemCount() == 2);

        evaluate.findViewById(R.id.btn_submit).performClick();
        // Both conditions are required, because the toast alone does not show that the screen
        // closed.
        idleUntil("saved", () -> "订单评价成功!".equals(ShadowToast.getTextOfLatestToast()) && evaluate.isFinishing());
        // The server's EvaluateStatus is read directly, not through the UI.
        assertEquals("1", detail(done.get("Id").getAsString()).get("EvaluateStatus").getAsString());
        // The detail screen reloads after the evaluation screen finishes, and its red button
        // switches to "查看评价".
        idleUntil("order reloaded", () -> "查看评价".equals(((TextView) order.findViewById(R.id.btn_red)).getText().toString()));

        order.findViewById(R.id.btn_red).performClick();
        CheckOrderEvaluateActivity check = Robolectric.buildActivity(CheckOrderEvaluateActivity.class,
                next(order, CheckOrderEvaluateActivity.class)).setup().get();
        RecyclerView rows = check.findViewById(R.id.rv_evaluate);
        idleUntil("evaluation", () -> rows.getAdapter().getItemCount() == 1);
        View shown = row(rows, 0);
        // The shown text is the label "商品评价", four tabs, then the content typed above.
        assertEquals("商品评价\t\t\t\t果香浓郁，回味很长", ((TextView) shown.findViewById(R.id.tv_evaluate)).getText().toString());
        // Ratings are floats, so they are compared with a 0.01 tolerance.
        assertEquals(5f, ((RatingBar) shown.findViewById(R.id.item_rating_product)).getRating(), 0.01);
        assertEquals(4f, ((RatingBar) shown.findViewById(R.id.item_rating_service)).getRating(), 0.01);
        // Exactly the one uploaded picture is listed.
        assertEquals(1, ((RecyclerView) shown.findViewById(R.id.rv_evaluate_pic)).getAdapter().getItemCount());
    }

    @Test
    public void anOrderEvaluatedMeanwhileIsRefused() {
        JsonObject done = seededOrder("g6", "3");
        EvaluateOrderActivity evaluate = evaluateScreen(detailScreen(done.get("Id").getAsString()));
        ((EditText) row(evaluate.findViewById(R.id.rv_content), 0).findViewById(R.id.et_product_evaluate)).setText("还行");
        // meanwhile the order is evaluated from another device
        JsonObject line = done.getAsJsonArray("OrderGoods").get(0).getAsJsonObject();
        // Posts an evaluation for the order's line with content "不错", using the OrderInfoId from
        // the seeded order and an empty PicIds. This happens after the screen is open and before
        // it submits.
        call("POST", "api/v1/order/evaluate", "{\"Id\":\"" + done.get("Id").getAsString() + "\",\"Evaluates\":[{\"Content\":\"不错\","
                + "\"CommodityScore\":5,\"ServiceScore\":5,\"GoodsId\":\"g6\",\"Id\":\"g6-1\",\"OrderInfoId\":\""
                + line.get("OrderInfoId").getAsString() + "\",\"PicIds\":[]}]}");

        evaluate.findViewById(R.id.btn_submit).performClick();
        // The server refuses the second evaluation, and the screen reports it as this toast.
        idleUntil("refused", () -> "该订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submission must leave the screen open.
        assertFalse(evaluate.isFinishing());
        // The server still holds the first evaluation's "不错", not the screen's "还行".
        assertEquals("不错", detail(done.get("Id").getAsString()).getAsJsonArray("OrderGoods").get(0).getAsJsonObject()
                .get("Content").getAsString());
    }
}
