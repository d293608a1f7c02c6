package com.tortelin.baipin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.ui.main.MainActivity;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.SPUtils;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/**
 * What the tests share: one backend replacement for the whole run (the app reads its address once), the host's
 * permission grants, and a fresh start for the app's statics that outlive Robolectric's per-test Application.
 */
public final class AppTestSupport {
    private static BackendServer server;
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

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
        JsonObject envelope = Members.call("POST", "api/v1/member/signin",
                "{\"Phone\":\"" + phone + "\",\"Password\":\"" + passwordMd5 + "\"}", null);
        UserInfoBean user = new Gson().fromJson(envelope.get("Data"), UserInfoBean.class);
        UserLocalDataUtil.saveUserInfo(user);
        return user;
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

    /** Starts the screen as Android would, kept for closeOpened. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(c);
        return c.get();
    }

    /** Closes the screens open started, so they stop listening to the app's bus before the next test. */
    public static void closeOpened() {
        List<ActivityController<?>> opened = new ArrayList<>(OPENED);
        OPENED.clear();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** The next screen the activity started (waiting for the server if the start depends on it). */
    public static Intent nextStarted(Activity activity) {
        idleUntil("next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
