package com.tortelin.baipin.ui.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.util.UserLocalDataUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the order-area tests share: members and their setup through the server's own endpoints (as the app calls
 * them), and reading and tapping the screens.
 */
public final class OrderTestSupport {
    private static final AtomicInteger PHONES = new AtomicInteger();

    private OrderTestSupport() {
    }

    /** Registers a new member (SMS code from the server's log, as a user reads it) and keeps the session as the app does. */
    public static UserInfoBean newMember() {
        String phone = String.format("1766%07d", PHONES.incrementAndGet());
        call("POST", "api/v1/member/send_sms", "{\"Phone\":\"" + phone + "\",\"Type\":\"0\"}");
        String code = AppTestSupport.server().smsCode(phone, "0");
        JsonElement user = call("POST", "api/v1/member/signup", "{\"Phone\":\"" + phone + "\",\"SmsCode\":\"" + code
                + "\",\"Password\":\"e10adc3949ba59abbe56e057f20f883e\",\"Username\":\"" + phone + "\"}");
        UserInfoBean bean = new Gson().fromJson(user, UserInfoBean.class);
        UserLocalDataUtil.saveUserInfo(bean);
        return bean;
    }

    /** One of the server's endpoints as the signed-in member; its Data, or AssertionError with the refusal. */
    public static JsonElement call(String method, String path, String json) {
        JsonObject envelope = envelope(method, path, json);
        if (envelope.get("ReturnCode").getAsInt() != 200) {
            throw new AssertionError(path + ": " + envelope.get("Msg").getAsString());
        }
        return envelope.get("Data");
    }

    /** The whole answer {ReturnCode, Msg, Data} of one call as the signed-in member. */
    public static JsonObject envelope(String method, String path, String json) {
        return Members.call(method, path, json, UserLocalDataUtil.getToken());
    }

    /** Adds an address for the member through the server; its id. Shanghai (310000) is delivered free, Beijing not. */
    public static String addAddress(String contact, boolean shanghai) {
        String region = shanghai
                ? "\"Province\":\"310000\",\"City\":\"310100\",\"District\":\"310104\",\"ProvinceName\":\"上海市\",\"CityName\":\"上海市\",\"DistrictName\":\"徐汇区\""
                : "\"Province\":\"110000\",\"City\":\"110100\",\"District\":\"110105\",\"ProvinceName\":\"北京市\",\"CityName\":\"北京市\",\"DistrictName\":\"朝阳区\"";
        call("POST", "api/v1/member/address", "{\"Contact\":\"" + contact + "\",\"Phone\":\"13912345678\",\"Code\":\"100020\","
                + region + ",\"Address\":\"" + contact + "路1号\",\"IsDefault\":false}");
        List<JsonElement> all = new ArrayList<>();
        call("GET", "api/v1/member/address", null).getAsJsonArray().forEach(all::add);
        return all.get(all.size() - 1).getAsJsonObject().get("AddressId").getAsString();
    }

    /** Places an order for quantity of one SKU through the server, paying usedAccount of the balance; its SubmitOrderBean. */
    public static JsonObject order(String addressId, String goodsId, String skuId, int quantity, double usedAccount) {
        return call("POST", "api/v1/order", "{\"GoodsId\":\"" + goodsId + "\",\"SingleGoodsId\":\"" + skuId
                + "\",\"Quantity\":\"" + quantity + "\",\"Channel\":\"1\",\"AddressId\":\"" + addressId
                + "\",\"UsedIntegral\":0,\"UsedAccount\":" + usedAccount + "}").getAsJsonObject();
    }

    /** A paid order of the seeded member (the balance pays all of it, nothing is left to pay): its detail. */
    public static JsonObject paidOrder(String goodsId, String skuId, double price) {
        String addressId = call("GET", "api/v1/member/address/get_default", null).getAsJsonObject().get("AddressId").getAsString();
        JsonObject submitted = order(addressId, goodsId, skuId, 1, price);
        call("PATCH", "api/v1/order/zero_pay_success", "{\"OutTradeNo\":\"" + submitted.get("OrderNo").getAsString()
                + "\",\"ExtraCommonParam\":1}");
        return detail(submitted.get("OrderId").getAsString());
    }

    public static JsonObject detail(String orderId) {
        return call("GET", "api/v1/order/info?Id=" + orderId, null).getAsJsonObject();
    }

    /** The seeded member's order holding goodsId in state status. */
    public static JsonObject seededOrder(String goodsId, String status) {
        for (JsonElement e : call("GET", "api/v1/order?OrderType=0&Page=1&Limit=100", null).getAsJsonObject()
                .getAsJsonArray("Orders")) {
            JsonObject o = e.getAsJsonObject();
            if (status.equals(o.get("OrderStatus").getAsString())
                    && goodsId.equals(o.getAsJsonArray("OrderGoods").get(0).getAsJsonObject().get("GoodsId").getAsString())) {
                return o;
            }
        }
        throw new AssertionError("no seeded order of " + goodsId + " in state " + status);
    }

    /** Answers the picture picker the screen opened with a photo the member picks (a small PNG). */
    public static void pickPhoto(Activity activity) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!Intent.ACTION_GET_CONTENT.equals(picker.getAction())) {
            throw new AssertionError("no picture picker: " + picker);
        }
        File photo = new File(activity.getCacheDir(), "photo-" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(200, 60, 40));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out the screens' 500 ms click throttle, so the next tap on the same view counts. */
    public static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays the list out on a tall screen, so every row is bound (and the last one asks for the next page). */
    public static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
    }

    /** The row view at position, laid out. */
    public static View row(RecyclerView rv, int position) {
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Whether a shown dialog shows text. */
    public static boolean dialogShows(String text) {
        return dialogWith(text) != null;
    }

    public static Dialog dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && String.join("|", texts(d.getWindow().getDecorView())).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /** Taps the view showing exactly text inside root. */
    public static void tapText(View root, String text) {
        View v = Members.findShown(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        v.performClick();
        idle();
    }

    /** The screen started from activity, checked to be of type. */
    public static Intent next(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return intent;
    }

    /** A plain screen standing for the one a job starts from (the product page, the cart tab), for its startAct. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
