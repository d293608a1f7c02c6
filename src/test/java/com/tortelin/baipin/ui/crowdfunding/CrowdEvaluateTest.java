/*
 * Tests for evaluating a finished crowd order and for viewing an evaluation, run under
 * Robolectric. Before each test the app is reset and the seeded member is signed in. The first
 * test goes from a completed order's detail to the evaluate screen, fills in ratings and text, and
 * returns a generated PNG as the picker's result. It then submits the form and reads the stored
 * evaluation back from the server's API. The other tests open an existing evaluation from the
 * order list, and open the evaluation screen for an order that has none, where they expect an
 * error state that stays after a retry.
 */
package com.tortelin.baipin.ui.crowdfunding;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.Members.text;
import static com.tortelin.baipin.ui.crowdfunding.CrowdOrderDetailActivityTest.openSeeded;
import static com.tortelin.baipin.ui.crowdfunding.CrowdTestViews.call;
import static com.tortelin.baipin.ui.crowdfunding.CrowdTestViews.shows;
import static com.tortelin.baipin.ui.crowdfunding.CrowdTestViews.waitText;
import static com.tortelin.baipin.ui.main.HomeTestViews.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.kennyc.view.MultiStateView;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Evaluating a finished crowd order (ratings, text, a picture uploaded) and viewing an evaluation. */
@RunWith(RobolectricTestRunner.class)
public class CrowdEvaluateTest {

    @After
    public void tearDown() {
        CrowdTestViews.closeAll();
    }

    @Before
    public void setUp() {
        // The app is reset before the member is signed in, so every test starts from the same
        // seeded account.
        AppTestSupport.freshApp();
        AppTestSupport.signInSeededMember();
    }

    /** A photo in the device's storage, as the system picker hands it over. */
    private static Uri photo() throws Exception {
        // The file sits in the app's cache directory under a fixed name, so each call overwrites
        // the previous picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bottle.png");
        // A 64×64 bitmap filled with a single colour is enough to give a valid, non-empty PNG to
        // upload.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(180, 40, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // For PNG the quality argument is ignored because the format is lossless, so 100
            // changes nothing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri is what the picker result carries in its data field.
        return Uri.fromFile(file);
    }

    @Test
    public void aFinishedOrderIsEvaluatedWithAPicture() throws Exception {
        // Seeded order ZC2006 is expected to be completed, which is the state where the red button
        // offers an evaluation.
        CrowdOrderDetailActivity detail = openSeeded("ZC2006");
        assertEquals("已完成", text(detail, R.id.tv_state));
        assertEquals("评价", text(detail, R.id.btn_red));
        detail.findViewById(R.id.btn_red).performClick();
        CrowdOrderEvaluateActivity evaluate = CrowdTestViews.startNext(detail, CrowdOrderEvaluateActivity.class);
        assertEquals("江南黄酒十年陈", text(evaluate, R.id.item_tv_title));
        assertEquals("礼盒装 500ml×2", text(evaluate, R.id.item_tv_description));

        ((RatingBar) evaluate.findViewById(R.id.item_rating_product)).setRating(4);
        ((RatingBar) evaluate.findViewById(R.id.item_rating_service)).setRating(3);
        ((EditText) evaluate.findViewById(R.id.et_product_evaluate)).setText("酒体醇厚");
        // The counter shows the typed length over 200; the four characters entered give "4/200".
        assertEquals("4/200", text(evaluate, R.id.tv_evaluate_num));

        // the add-picture cell opens the system picker; the photo picked is uploaded and shown before it
        RecyclerView pictures = evaluate.findViewById(R.id.rv_upload_pic);
        // With no pictures yet, row 0 is the add-picture cell.
        rows(pictures).get(0).findViewById(R.id.item_iv_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(evaluate).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Feeding the result back with the generated photo's Uri stands in for the user choosing
        // it in the picker.
        shadowOf(evaluate).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo()));
        // Two items means one uploaded picture plus the add cell; the upload is asynchronous, so
        // the test waits for the count.
        idleUntil("picture uploaded", () -> pictures.getAdapter().getItemCount() == 2);

        evaluate.findViewById(R.id.btn_submit).performClick();
        idleUntil("evaluated", () -> "订单评价成功!".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast the evaluate screen closes itself, and the detail then refreshes
        // its state text.
        assertTrue(evaluate.isFinishing());
        waitText(detail, R.id.tv_state, "已评价");

        // The saved evaluation is fetched straight from the server by the order's Oid, so the
        // check does not depend on the UI.
        JsonObject saved = call("GET", "api/v1/zcorder/evaluate?OrderId=" + CrowdTestViews.order("ZC2006").get("Oid").getAsString(), null)
                .getAsJsonObject();
        assertEquals(4, saved.get("CrowdfundingScore").getAsInt());
        assertEquals(3, saved.get("ServiceScore").getAsInt());
        assertEquals("酒体醇厚", saved.get("Content").getAsString());
        // The failure message is the actual URL, and the check requires it to live under the
        // server's files/ path.
        assertTrue(saved.get("PicUrls").getAsString(), saved.get("PicUrls").getAsString().startsWith(AppTestSupport.server().baseUrl() + "files/"));
    }

    @Test
    public void anEvaluationIsShownFromTheList() {
        MyCrowdActivity list = MyCrowdActivityTest.open(0);
        // Seeded order ZC2007 already has an evaluation, so the red button on its row opens it.
        View row = MyCrowdActivityTest.row(list, "ZC2007");
        row.findViewById(R.id.item_btn_red).performClick();
        MyCrowdOrderEvaluateActivity shown = CrowdTestViews.startNext(list, MyCrowdOrderEvaluateActivity.class);
        // The screen starts in a loading state and switches to content only once the evaluation
        // has arrived.
        idleUntil("evaluation", () -> shows(shown.findViewById(R.id.multiStateView), MultiStateView.VIEW_STATE_CONTENT));
        assertEquals("我的评价", text(shown, R.id.toolbar_title));
        assertEquals("古法米香酒", text(shown, R.id.item_tv_title));
        assertEquals("x2", text(shown, R.id.item_tv_num));
        assertEquals(5, ((RatingBar) shown.findViewById(R.id.item_rating_product)).getRating(), 0.01);
        assertEquals(4, ((RatingBar) shown.findViewById(R.id.item_rating_service)).getRating(), 0.01);
        // The label and the content are joined by four tab characters.
        assertEquals("商品评价\t\t\t\t米香清雅，包装用心。", text(shown, R.id.tv_evaluate));
        assertEquals(2, ((RecyclerView) shown.findViewById(R.id.rv_evaluate_pic)).getAdapter().getItemCount());
    }

    @Test
    public void anOrderWithoutEvaluationShowsTheErrorAndRetries() {
        // Seeded order ZC2005 has no evaluation, so loading it ends in the error state.
        String oid = CrowdTestViews.order("ZC2005").get("Oid").getAsString();
        MyCrowdOrderEvaluateActivity shown = CrowdTestViews.start(MyCrowdOrderEvaluateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCrowdOrderEvaluateActivity.class).putExtra("orderId", oid));
        MultiStateView state = shown.findViewById(R.id.multiStateView);
        idleUntil("error", () -> shows(state, MultiStateView.VIEW_STATE_ERROR));
        assertEquals("该订单还没有评价", ShadowToast.getTextOfLatestToast());

        // Clearing the toasts means the second toast check can only pass if the retry produced a
        // new toast.
        ShadowToast.reset();
        // Tapping the error view retries, and the switch to loading happens at once, before any
        // idling.
        state.getView(MultiStateView.VIEW_STATE_ERROR).performClick();
        assertTrue(shows(state, MultiStateView.VIEW_STATE_LOADING));
        idleUntil("error again", () -> shows(state, MultiStateView.VIEW_STATE_ERROR));
        assertEquals("该订单还没有评价", ShadowToast.getTextOfLatestToast());
    }
}
