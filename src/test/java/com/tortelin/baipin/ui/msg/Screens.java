package com.tortelin.baipin.ui.msg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.kennyc.view.MultiStateView;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.view.dialog.InputSpecialKeyDialog;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the message, favourite, history, special and VIP tests share: reading a list's rows and the next screen. */
public final class Screens {
    private Screens() {
    }

    /** Lays view out on a tall screen, so every row of a list is bound as a user scrolling through would see it. */
    public static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 20000);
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

    /** The texts of each row, in order. */
    public static List<List<String>> rowTexts(RecyclerView rv) {
        List<List<String>> out = new ArrayList<>();
        for (View row : rows(rv)) {
            out.add(row == null ? new ArrayList<>() : Members.texts(row));
        }
        return out;
    }

    /** The screen that activity started last (and forgets it), or null. */
    public static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The screen started last from the application context (a broadcast receiver's), or null. */
    public static Intent nextFromApp() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The key dialog on screen, or null. */
    public static InputSpecialKeyDialog keyDialog() {
        InputSpecialKeyDialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof InputSpecialKeyDialog && d.isShowing()) {
                shown = (InputSpecialKeyDialog) d;
            }
        }
        return shown;
    }

    /** Types key into the key dialog on screen and submits it. */
    public static void enterKey(String key) {
        InputSpecialKeyDialog d = keyDialog();
        if (d == null) {
            throw new AssertionError("no key dialog");
        }
        ((EditText) d.findViewById(R.id.et_key)).setText(key);
        d.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the state view shows the given state (content, empty, error or loading). */
    public static boolean shows(MultiStateView view, int state) {
        return view.getView(state).getVisibility() == View.VISIBLE;
    }
}
