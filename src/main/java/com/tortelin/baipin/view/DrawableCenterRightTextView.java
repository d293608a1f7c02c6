package com.tortelin.baipin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * TextView whose text and right drawable sit together in the middle of the view: the right padding
 * is sized so the drawable follows the text, and the whole is shifted to the centre.
 */
public class DrawableCenterRightTextView extends AppCompatTextView {

    public DrawableCenterRightTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterRightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableCenterRightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int bodyWidth = (int) Math.ceil(textWidth) + getCompoundDrawablePadding() + right.getIntrinsicWidth();
            int paddingRight = Math.max(0, getWidth() - bodyWidth);
            // Only a changed padding relayouts, so this settles after the first pass.
            if (getPaddingLeft() != 0 || getPaddingRight() != paddingRight) {
                setPadding(0, getPaddingTop(), paddingRight, getPaddingBottom());
            }
            canvas.translate(paddingRight / 2f, 0);
        }
        super.onDraw(canvas);
    }
}
