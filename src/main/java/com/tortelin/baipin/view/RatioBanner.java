package com.tortelin.baipin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * Banner whose height follows its width at a fixed 2:1 (width:height), so pictures keep their
 * shape on every screen width. setAutoPlayAble(autoPlay, allowUserScrollable) also says whether
 * the user may swipe between pages; taps on pages always go through.
 */
public class RatioBanner extends BGABanner {

    private static final float WIDTH_TO_HEIGHT = 2f;

    private final int touchSlop;
    private boolean allowUserScrollable = true;
    private float downX;

    public RatioBanner(Context context) {
        this(context, null);
    }

    public RatioBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAutoPlayAble(boolean autoPlayAble, boolean allowUserScrollable) {
        this.allowUserScrollable = allowUserScrollable;
        setAutoPlayAble(autoPlayAble);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width to go by (unspecified), the height the layout gives is kept.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / WIDTH_TO_HEIGHT), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!allowUserScrollable) {
            // A sideways drag is taken from the pager so it can't turn pages; a tap still reaches
            // the page.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(ev.getX() - downX) > touchSlop) {
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !allowUserScrollable || super.onTouchEvent(ev);
    }
}
