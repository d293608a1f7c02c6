package com.tortelin.baipin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.ui.main.MainActivity;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.SPUtils;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * What the tests share: one backend replacement for the whole run (the app reads its address once), the host's
 * permission grants, and a fresh start for the app's statics that outlive Robolectric's per-test Application.
 */
public final class AppTestSupport {
    private static BackendServer server;

    private AppTestSupport() {
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("baipin.baseUrl", server.baseUrl());
        }
        return server;
    }

    /** Starts the server if needed, grants the permissions a user would, forgets the previous test's session. */
    public static BackendServer freshApp() {
        BackendServer s = server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        UserLocalDataUtil.mUserInfoBean = null;
        SPUtils.mSpUtils = null;
        setStatic(SPUtils.class, "mSharedPreference", null);
        setStatic(SPUtils.class, "mContext", RuntimeEnvironment.getApplication());
        setStatic(ToastUtil.class, "context", RuntimeEnvironment.getApplication());
        setStatic(RxBusUtil.class, "mInstance", null);
        MainActivity.mLat = "30.26";
        MainActivity.mLng = "120.19";
        return s;
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in through the server as the app's login screen would, and keeps the session as the app does. */
    public static UserInfoBean signIn(String phone, String passwordMd5) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + "api/v1/member/signin").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(("{\"Phone\":\"" + phone + "\",\"Password\":\"" + passwordMd5 + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject envelope = new Gson().fromJson(in, JsonObject.class);
                UserInfoBean user = new Gson().fromJson(envelope.get("Data"), UserInfoBean.class);
                UserLocalDataUtil.saveUserInfo(user);
                return user;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seeded member (password 123456). */
    public static UserInfoBean signInSeededMember() {
        return signIn("13800000000", "e10adc3949ba59abbe56e057f20f883e");
    }

    /** Runs the main looper until done holds, while io threads and the server do their part. */
    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
