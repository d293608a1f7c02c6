package com.tortelin.baipin.util;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class DialogUtil {

    /**
     * A question with 取消 and 确定. 取消 closes the dialog; 确定 calls listener, which closes
     * it itself.
     */
    public static void showQMUIDialog(Context context, String msg, QMUIDialogAction.ActionListener listener) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage(msg)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", listener)
                .show();
    }
}
