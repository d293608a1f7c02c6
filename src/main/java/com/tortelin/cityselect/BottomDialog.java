/*
 * Shows an AddressSelector's view in a dialog with no title, pinned to the bottom edge, at full
 * screen width and a fixed height of 360 dp.
 */
package com.tortelin.cityselect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog along the bottom of the screen, full width, holding an AddressSelector's view.
 */
public class BottomDialog extends Dialog {

    private AddressSelector selector;

    public BottomDialog(Context context) {
        super(context);
    }

    /**
     * Puts the selector into the dialog; call once, before show().
     */
    public void init(Context context, AddressSelector selector) {
        this.selector = selector;
        // Must come before setContentView, because Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(selector.getView());

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 360 dp in pixels, truncated; e.g. 1080 at density 3.
        params.height = (int) (360 * context.getResources().getDisplayMetrics().density);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        // init must run first, because selector is null until then.
        selector.setOnAddressSelectedListener(listener);
    }
}
