package com.tortelin.baipin.ui.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.robolectric.shadows.ShadowDialog;

/** What the shop tests share: rows of a list as the screen lays them out, the screen an app call opened, cart rows. */
public final class ShopViews {
    private ShopViews() {
    }

    /** The row at position of rv, laid out as on a tall screen. */
    public static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + rv.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** Taps view and lets the main thread run what the tap posted. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the tip boxes of the test close themselves (they do it from a timer 1.5 s later), so the closing does
     *  not land in the next test. */
    public static void awaitTipsClosed() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof QMUITipDialog) {
                AppTestSupport.idleUntil("tip closed", () -> !d.isShowing());
            }
        }
    }

    /** Puts quantity of a SKU into the member's cart through the server, as the product screen's add does. */
    public static void addToCart(String token, String goodsId, String skuId, int quantity, int channel, String specialId) {
        JsonObject body = new JsonObject();
        body.addProperty("GoodsId", goodsId);
        body.addProperty("SingleGoodsId", skuId);
        body.addProperty("Quantity", quantity);
        body.addProperty("Channel", channel);
        body.addProperty("SpecialActivitiesId", specialId);
        JsonObject envelope = Members.call("POST", "api/v1/mall/cart", body.toString(), token);
        if (envelope.get("ReturnCode").getAsInt() != 200) {
            throw new AssertionError(envelope);
        }
    }

    public static void sleepPastClickThrottle() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static String base() {
        return AppTestSupport.server().baseUrl();
    }
}
