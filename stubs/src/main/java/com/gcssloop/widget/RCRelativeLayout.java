/* Stand-in for RCLayout (com.gcssloop, not served for android.support 28): RCRelativeLayout, a RelativeLayout.
 * The real one clips its content to rounded corners set by custom attributes; the stand-in has no attributes, so
 * it lays out like a plain RelativeLayout and the layout's own background gives the shape. */
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {

    public RCRelativeLayout(Context context) {
        super(context);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
