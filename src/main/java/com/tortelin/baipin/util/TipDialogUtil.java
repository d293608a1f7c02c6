/*
 * Shows short status feedback: success or failure tip dialogs that close themselves after 1.5
 * seconds, and a full-screen popup that dims its activity until dismissed. The auto-close waits on
 * an RxJava io thread and then posts back to the dialog's own view so the dismiss runs on the UI
 * thread. dismissIfAttached checks the activity state before dismissing.
 */
package com.tortelin.baipin.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TipDialogUtil {

    public static void showSuccessDialog (Context context, String tipWord) {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(tipWord)
                .create();
        tipDialog.setCancelable(true);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
        // The subscription is not kept, so the timer still fires after the user has closed the
        // dialog; the dismiss only happens while the dialog is showing in a live activity.
        Observable.timer(1500, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe(aLong -> tipDialog.getWindow().getDecorView().post(() -> dismissIfAttached(context, tipDialog)));
    }

    public static void showFailDialog (Context context, String tipWord) {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(tipWord)
                .create();
        tipDialog.setCancelable(true);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
        // Same timing and dismissal path as the success dialog; only the icon differs.
        Observable.timer(1500, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe(aLong -> tipDialog.getWindow().getDecorView().post(() -> dismissIfAttached(context, tipDialog)));
    }

    /**
     * Skips the dismiss when the context is an Activity that is finishing or destroyed; for any
     * other context only the isShowing check applies.
     */
    private static void dismissIfAttached(Context context, QMUITipDialog tipDialog) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        if (tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    //显示弹框
    public static PopupWindow showPopupWindow(final Activity context, View parent, View tl) {
        //PopupWindow浮动下拉框布局
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Match-parent width and height cover the whole screen; being focusable, the popup takes
        // key input, and SOFT_INPUT_ADJUST_RESIZE lets it resize when the keyboard opens.
        final PopupWindow popupWindow = new PopupWindow(tl, width, height);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        //设置背景半透明
        final WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() { // 在dismiss中恢复透明度
            public void onDismiss() {
                WindowManager.LayoutParams params1 = context.getWindow().getAttributes();
                params1.alpha = 1.0f;
                context.getWindow().setAttributes(params1);
            }
        });
        // Callers keep this reference to dismiss the popup, which also triggers the alpha restore.
        return popupWindow;
    }
}
