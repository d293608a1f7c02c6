package com.tortelin.baipin.ui.crowdfunding;

import static com.tortelin.baipin.Members.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.ui.main.HomeTestViews;
import com.tortelin.baipin.util.UserLocalDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the crowdfunding tests share: the logged-in member's calls to the server, starting screens, finding and
 *  tapping what they show. */
final class CrowdTestViews {
    private CrowdTestViews() {
    }

    /** Calls the server as the logged-in member; the envelope's Data, or a failure with the server's message. */
    static JsonElement call(String method, String path, String json) {
        JsonObject envelope = Members.call(method, path, json, UserLocalDataUtil.getToken());
        if (envelope.get("ReturnCode").getAsInt() != 200) {
            throw new IllegalStateException(envelope.toString());
        }
        return envelope.get("Data");
    }

    /** A new member, logged in, with one (default) address in province (310000 delivers free, 110000 does not). */
    static void newMemberWithAddress(String province, String provinceName) {
        String phone = Members.newPhone();
        Members.register(phone, "e10adc3949ba59abbe56e057f20f883e");
        call("POST", "api/v1/member/address", "{\"Contact\":\"张三\",\"Phone\":\"" + phone + "\",\"Code\":\"100000\","
                + "\"Province\":\"" + province + "\",\"City\":\"" + province + "\",\"District\":\"" + province + "\","
                + "\"ProvinceName\":\"" + provinceName + "\",\"CityName\":\"" + provinceName + "\",\"DistrictName\":\"中心区\","
                + "\"Address\":\"人民路1号\",\"IsDefault\":true}");
    }

    /** An unpaid order the logged-in member placed (as the confirm screen does): its id. */
    static String placeOrder(String crowdfundingId, String speciesId, int quantity) {
        String address = call("GET", "api/v1/member/address/get_default", null).getAsJsonObject().get("AddressId").getAsString();
        return call("POST", "api/v1/zcorder/save", "{\"AddressId\":\"" + address + "\",\"GoodsId\":\"" + crowdfundingId
                + "\",\"SpeciesId\":\"" + speciesId + "\",\"Postage\":\"0\",\"Remark\":\"\",\"Quantity\":\"" + quantity + "\"}")
                .getAsJsonObject().get("OrderId").getAsString();
    }

    /** The logged-in member's crowd order with this number, as the server shows it. */
    static JsonObject order(String orderNo) {
        for (JsonElement e : call("GET", "api/v1/zcorder/list?Type=0&Page=1&Limit=100", null).getAsJsonObject()
                .getAsJsonArray("OrderList")) {
            if (e.getAsJsonObject().get("OrderNo").getAsString().equals(orderNo)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    static JsonObject orderById(String oid) {
        return call("GET", "api/v1/zcorder/info?Id=" + oid, null).getAsJsonObject();
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Closes the screens a test started, so they stop listening to the app's bus before the next test. */
    static void closeAll() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = STARTED.get(i);
            controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /** The screen from started next, started as Android would. */
    static <A extends Activity> A startNext(Activity from, Class<A> type) {
        Intent intent = AppTestSupport.nextStarted(from);
        assertEquals(type.getName(), HomeTestViews.screen(intent));
        return start(type, intent);
    }

    /** Whether the view shows its part for state (content, loading, empty, error). */
    static boolean shows(View multiStateView, int state) {
        View part = ((com.kennyc.view.MultiStateView) multiStateView).getView(state);
        return part != null && part.getVisibility() == View.VISIBLE;
    }

    /** Waits until the view with id shows text. */
    static void waitText(Activity activity, int id, String text) {
        AppTestSupport.idleUntil("\"" + text + "\" (now \"" + text(activity, id) + "\")", () -> text.equals(text(activity, id)));
    }

    /** Taps the list row (or the view itself when it is in no list) that shows text, under root. */
    static void tapRow(View root, String text) {
        View view = Members.findShown(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + HomeTestViews.texts(root));
        }
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        (row.getParent() instanceof RecyclerView ? row : view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the latest (confirm) dialog with 确定. */
    static void confirmDialog(String question) {
        AppTestSupport.idleUntil("dialog " + question, () -> Members.dialogShows(question));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Members.tapText(dialog.getWindow().getDecorView(), "确定");
    }
}
