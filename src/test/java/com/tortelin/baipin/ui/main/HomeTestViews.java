package com.tortelin.baipin.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.util.UserLocalDataUtil;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** What the Home, BoPin and Class tab tests share: starting the app's main screen and reading what a screen shows. */
public final class HomeTestViews {
    private HomeTestViews() {
    }

    /** The launcher screen, as the app starts, with its Home tab loaded. */
    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The tab the main screen shows. */
    public static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** Lays view out on a tall screen, so every row of a list is bound as a user scrolling through would see it. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 20000);
    }

    /** Lets the screen draw its frames for ms, as the display does, so animations (a drawer, a pull) run to their end. */
    public static void frames(android.app.Activity activity, int ms) {
        View decor = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
        for (int t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            // the frame's time, which view animations read while drawing
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", android.os.SystemClock.uptimeMillis());
            decor.draw(canvas);
        }
    }

    /** The rows a list shows, in order. */
    public static List<View> rows(RecyclerView rv) {
        layout(rv);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            out.add(holder == null ? null : holder.itemView);
        }
        return out;
    }

    /** The texts of a list's rows, in order. */
    public static List<String> rowTexts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) {
            out.addAll(texts(row));
        }
        return out;
    }

    /** Every text under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The next screen the context's activity started (waiting for the server if the start depends on it). */
    public static Intent nextStarted(android.app.Activity activity) {
        AppTestSupport.idleUntil("next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** A new member registered with the server (SMS code from its log, password 123456), kept as the app keeps its login. */
    public static UserInfoBean registerMember(String phone) {
        BackendServer s = AppTestSupport.server();
        post(s.baseUrl() + "api/v1/member/send_sms", "{\"Phone\":\"" + phone + "\",\"Type\":\"0\"}");
        JsonObject envelope = post(s.baseUrl() + "api/v1/member/signup", "{\"Phone\":\"" + phone + "\",\"SmsCode\":\""
                + s.smsCode(phone, "0") + "\",\"Password\":\"e10adc3949ba59abbe56e057f20f883e\"}");
        UserInfoBean user = new Gson().fromJson(envelope.get("Data"), UserInfoBean.class);
        UserLocalDataUtil.saveUserInfo(user);
        return user;
    }

    /** What the server answers the member on GET path (its envelope). */
    public static JsonObject get(String path, UserInfoBean member) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().baseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", member.getToken());
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, JsonObject.class);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject post(String url, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject envelope = new Gson().fromJson(in, JsonObject.class);
                if (envelope.get("ReturnCode").getAsInt() != 200) {
                    throw new IllegalStateException(envelope.toString());
                }
                return envelope;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
