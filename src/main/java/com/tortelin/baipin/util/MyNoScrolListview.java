/*
 * Makes a ListView report the height of all its rows by replacing the height constraint it is
 * given when measured.
 */
package com.tortelin.baipin.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView as tall as all its rows, for use inside another scrolling view.
 */
public class MyNoScrolListview extends ListView {

    public MyNoScrolListview(Context context) {
        super(context);
    }

    public MyNoScrolListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNoScrolListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so the size must fit in 30 bits.
        // AT_MOST with this size lets the list grow to its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
