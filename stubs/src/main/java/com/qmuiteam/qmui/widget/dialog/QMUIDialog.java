/* Stand-in for QMUI Android (not served for android.support 28): QMUIDialog, an android.app.Dialog whose builders
 * lay out a message or a single-choice list with action buttons in code. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
    }

    /** A dialog showing one message above its actions. */
    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        private CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog) {
            // Colours, text sizes and paddings are fixed here, where QMUI takes them from its
            // theme attributes.
            TextView message = new TextView(mContext);
            message.setText(mMessage);
            message.setTextColor(Color.parseColor("#333333"));
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            message.setPadding(0, dp(4), 0, dp(12));
            return message;
        }
    }

    /** A single-choice list: the checked row is marked, a tap calls the listener with the row's index. */
    public static class CheckableDialogBuilder extends QMUIDialogBuilder<CheckableDialogBuilder> {
        private CharSequence[] mItems = new CharSequence[0];
        private DialogInterface.OnClickListener mListener;
        private int mCheckedIndex = -1;

        public CheckableDialogBuilder(Context context) {
            super(context);
        }

        public CheckableDialogBuilder setCheckedIndex(int checkedIndex) {
            mCheckedIndex = checkedIndex;
            return this;
        }

        public CheckableDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mItems = items;
            mListener = listener;
            return this;
        }

        @Override
        protected View onCreateContent(final QMUIDialog dialog) {
            final LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < mItems.length; i++) {
                final int index = i;
                TextView row = new TextView(mContext);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setPadding(0, dp(12), 0, dp(12));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCheckedIndex = index;
                        markChecked(list);
                        if (mListener != null) {
                            mListener.onClick(dialog, index);
                        }
                    }
                });
                list.addView(row);
            }
            markChecked(list);
            return list;
        }

        private void markChecked(LinearLayout list) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView row = (TextView) list.getChildAt(i);
                boolean checked = i == mCheckedIndex;
                // The checked row is marked by adding a check sign to its text and turning it red,
                // where QMUI draws a check icon from its theme.
                row.setText(checked ? mItems[i] + "  ✓" : mItems[i]);
                row.setTextColor(checked ? Color.parseColor("#E53935") : Color.parseColor("#333333"));
            }
        }
    }
}
