package com.tortelin.baipin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.util.UserLocalDataUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the account tests share: members of their own (unique phones, made through the server's sign-up as the
 * register screen does it), plain calls to the server for a test's preparations, and reading what a screen or its
 * latest dialog shows.
 */
public final class Members {
    private static final AtomicInteger NEXT = new AtomicInteger(new Random().nextInt(9000000));
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Members() {
    }

    /** A phone number no other test of the run uses. */
    public static String newPhone() {
        return "1391" + String.format("%07d", NEXT.incrementAndGet() % 10000000);
    }

    /** Calls the server as the app does (JSON body, Authorization token) and returns the envelope. */
    public static JsonObject call(String method, String path, String json, String token) {
        RequestBody body = json != null ? RequestBody.create(MediaType.parse("application/json"), json)
                : "GET".equals(method) ? null : RequestBody.create(null, new byte[0]);
        Request request = new Request.Builder().url(AppTestSupport.server().baseUrl() + path)
                .method(method, body).header("Authorization", token == null ? "" : token).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs up phone with the password (as md5) through a code the server sends, and keeps the member logged in. */
    public static UserInfoBean register(String phone, String passwordMd5) {
        call("POST", "api/v1/member/send_sms", "{\"Phone\":\"" + phone + "\",\"Type\":\"0\"}", null);
        String code = AppTestSupport.server().smsCode(phone, "0");
        JsonObject envelope = call("POST", "api/v1/member/signup", "{\"Phone\":\"" + phone + "\",\"SmsCode\":\"" + code
                + "\",\"Password\":\"" + passwordMd5 + "\"}", null);
        UserInfoBean user = new Gson().fromJson(envelope.get("Data"), UserInfoBean.class);
        UserLocalDataUtil.saveUserInfo(user);
        return user;
    }

    /** A new member with the password 123456, logged in. */
    public static UserInfoBean registerNew() {
        return register(newPhone(), "e10adc3949ba59abbe56e057f20f883e");
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Whether the latest dialog is showing and shows text. */
    public static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
    }

    /** Taps the view under root whose text is text or starts with it and a space (a dialog's button or row). */
    public static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (shown != null && (shown.equals(text) || shown.startsWith(text + " "))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view a second time: the app's clicks let one through per 500 ms. */
    public static void tapAgain(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** The shown view under view whose text is exactly text, or null. */
    public static View findShown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void tap(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A second tap on the same view (the app lets one click through per 500 ms). */
    public static void again(Activity a, int id) {
        ShadowToast.reset();
        tapAgain(a.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void awaitToast(String text) {
        AppTestSupport.idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
