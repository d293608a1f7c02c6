/*
 * Sets a BottomNavigationView to always show labels and not slide items when one is selected. This
 * happens in the three-argument constructor, which every other constructor chains into.
 */
package com.tortelin.baipin.view;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;

/**
 * BottomNavigationView without the shifting mode: every item shows its label and no item moves
 * sideways when selected.
 */
public class NoShiftBottomNavigationView extends BottomNavigationView {

    public NoShiftBottomNavigationView(Context context) {
        this(context, null);
    }

    public NoShiftBottomNavigationView(Context context, AttributeSet attrs) {
        // Uses the design library's default style attribute, so theme styling applies as it does
        // for the base view.
        this(context, attrs, android.support.design.R.attr.bottomNavigationStyle);
    }

    public NoShiftBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        setItemHorizontalTranslationEnabled(false);
    }
}
