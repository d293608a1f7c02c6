/*
 * Shows toasts from anywhere through the application context and builds a new Toast on every call.
 * Every overload ends in show(CharSequence, int), which replaces empty text with a fallback
 * message.
 */
package com.tortelin.baipin.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tortelin.baipin.App;

public class ToastUtil {

    private static Toast mToast;

    private static Context context= App.getAppContext();

    public static void show(int resId) {
        show(context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void show(int resId, int duration) {
        show(context.getResources().getText(resId), duration);
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text, int duration) {
        if (TextUtils.isEmpty(text == null ? "" : text.toString())) {
            text = "没什么要显示的！";
        }
        mToast = Toast.makeText(context,text,duration);
        mToast.show();
    }

    /**
     * A single int after a resource id or format string selects the fixed-arity duration overload
     * instead. For example, show(R.string.x, 3) or show("%d", 3) treats 3 as the duration, so box
     * it or pass it as an Object to have it formatted.
     */
    public static void show(int resId, Object... textArgs) {
        show(String.format(context.getResources().getString(resId), textArgs), Toast.LENGTH_SHORT);
    }

    public static void show(String format, Object... textArgs) {
        show(String.format(format, textArgs), Toast.LENGTH_SHORT);
    }

    public static void show(int resId, int duration, Object... textArgs) {
        show(String.format(context.getResources().getString(resId), textArgs), duration);
    }

    public static void show(String format, int duration, Object... textArgs) {
        show(String.format(format, textArgs), duration);
    }
}
