package com.tortelin.baipin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.tortelin.baipin.App;
import com.tortelin.baipin.ui.loginRegister.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyTools {

    /**
     * Logged in, or else the login screen is opened and false returned, so callers only act on
     * true.
     */
    public static boolean isLogin(Context context) {
        if (UserLocalDataUtil.isLogin()) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    /**
     * The folder of the HTTP cache, inside the app's cache folder.
     */
    public static File getCacheDir() {
        return new File(App.getAppContext().getCacheDir(), "HttpCache");
    }

    /**
     * Two decimals at most and no grouping, e.g. 1234.5 gives "1234.5", so the text can be read
     * back with Double.parseDouble.
     */
    public static String decimalFormat(double value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * Money as shown: always two decimals, e.g. 12 gives "12.00".
     */
    public static String decimalFormat2(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    public static String decimalFormat2(String value) {
        return decimalFormat2(Double.parseDouble(value));
    }

    /**
     * Whole numbers, e.g. a distance of 1234.56 m gives "1235".
     */
    public static String decimalFormat3(double value) {
        return new DecimalFormat("0").format(value);
    }

    /**
     * The text between start and end; an empty end means up to the end of src, e.g.
     * subStr("a/b?id=3", "?", "") gives "id=3". Without start in src the result is "".
     */
    public static String subStr(String src, String start, String end) {
        int from = src.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        int to = end.isEmpty() ? -1 : src.indexOf(end, from);
        return to < 0 ? src.substring(from) : src.substring(from, to);
    }

    /**
     * Puts value under key; a value JSONObject refuses (NaN, infinity) is left out.
     */
    public static void putJsonValue(JSONObject jsonObject, String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static RequestBody getBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Clicks on view, at most one per 500 ms.
     */
    public static Observable<Object> click(View view) {
        return RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    public static void setTvMiddleStrike(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * [width, height] of the screen the window is on, in px.
     */
    public static Integer[] getWindowWH(Window window) {
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new Integer[]{dm.widthPixels, dm.heightPixels};
    }

    public static DisplayMetrics getScreenPix(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * The H5 pages need JavaScript and DOM storage and are laid out to the screen width.
     */
    public static void initWebSetting(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    public static void tvDidotType(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Didot.ttf"));
    }

    public static void tvTimesType(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/times.ttf"));
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNO(String mobile) {
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    public static void initRecycleView(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Compares dotted versions part by part, a missing part counting as 0: 1 when a is newer
     * than b, -1 when older, 0 when equal (e.g. "1.10" vs "1.9" gives 1).
     */
    public static int compareVersion(String a, String b) {
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            int x = i < partsA.length ? Integer.parseInt(partsA[i].trim()) : 0;
            int y = i < partsB.length ? Integer.parseInt(partsB[i].trim()) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
