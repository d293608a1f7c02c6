/*
 * Swipe-to-refresh container that stops intercepting a gesture once it drifts horizontally past
 * the touch slop, so child views can handle horizontal drags.
 */
package com.tortelin.baipin.util.pullrefreshload;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

	private int mTouchSlop;
	private float mPrevX;

	public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// This is the start point for measuring horizontal drift during later MOVE events of
			// the same gesture.
			mPrevX = event.getX();

			break;
		case MotionEvent.ACTION_MOVE:
			// Let horizontal drags pass through to children
			if (Math.abs(event.getX() - mPrevX) > mTouchSlop) {
				return false;
			}
		}

		// In every other case the standard vertical pull-to-refresh interception applies.
		return super.onInterceptTouchEvent(event);
	}
}
