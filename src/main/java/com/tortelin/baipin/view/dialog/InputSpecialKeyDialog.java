/*
 * Shows a centred dialog, 80% of the window width, that asks for a key and hands the trimmed text
 * to a callback supplied by the caller. onCreate sets up the window, binds the views and calls
 * initView, which wires the close and submit buttons. Empty input shows a toast and no callback is
 * made. Submitting does not dismiss the dialog; only the close icon, back or an outside touch do.
 */
package com.tortelin.baipin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.R;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.ToastUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 输入口令
 */

public class InputSpecialKeyDialog extends Dialog {
    /**
     * Read when submit is tapped, so it must be set through setOnClickCallBack before the user
     * submits a non-empty key.
     */
    public OnClickCallBack onClickCallBack;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_key)
    TextInputEditText etKey;
    @BindView(R.id.btn_submit)
    QMUIRoundButton btnSubmit;

    public InputSpecialKeyDialog(@NonNull Context context) {
        super(context, R.style.FullScreenWhiteDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_special_key);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        window.setGravity(Gravity.CENTER);
        Integer[] windowSize = MyTools.getWindowWH(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1080 px wide window gives an 864 px wide dialog.
        params.width = (int) (windowSize[0] * 0.8);
        window.setAttributes(params);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty.
                String key = etKey.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.show("秘钥不能为空");
                    return;
                }
                // Receives the trimmed key; the dialog stays open afterwards.
                onClickCallBack.onSubmit(key);
            }
        });
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    /**
     * Implemented by the caller to receive the entered key.
     */
    public interface OnClickCallBack {
        void onSubmit(String key);
    }
}
