/*
 * Staggered slide-in and slide-out animations for the children of a popup menu layout, leaving out
 * the child with id rel_bottom. Opening starts the children one after another from index 0.
 * Closing runs in reverse index order and slides each child down out of view; the rel_bottom child
 * instead schedules the popup's dismissal for after the last slide ends. Delays use new Handler
 * instances, so both methods need a thread with a Looper.
 */
package com.tortelin.baipin.util.pop;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.PopupWindow;

import com.tortelin.baipin.R;

public class MoreMenuAnimation {

	public static void showAnimation(ViewGroup layout){
		
		for (int i = 0;i < layout.getChildCount(); i++) {
			final View childView = layout.getChildAt(i);
			if(childView.getId() == R.id.rel_bottom){
				continue;
			}
			// The child stays hidden until its delayed slide-in starts, so it is never seen at its
			// resting place first.
			childView.setVisibility(View.INVISIBLE);
			Handler handler = new Handler();
			Runnable r = new Runnable() {
				@SuppressWarnings("deprecation")
				@Override
				public void run() {
					childView.setVisibility(View.VISIBLE);
					ValueAnimator animator = ObjectAnimator.ofFloat(childView,"translationY", new float[] { 600.0F, 0});
					// The bounce interpolator reshapes the fraction before the kick-back evaluator
					// maps it, so the two curves combine.
					animator.setInterpolator(new BounceInterpolator());
					animator.setDuration(1500);
					KickBackAnimator kickAnimator = new KickBackAnimator();
					kickAnimator.setDuration(200f);
					animator.setEvaluator(kickAnimator);
					animator.start();
				}
			};
			// The delay uses the raw index, so a skipped rel_bottom child still leaves its 200 ms
			// gap in the sequence.
			handler.postDelayed(r, i*(200));
		}
		
	
	}
	

	public static void closeAnimation(ViewGroup view,final PopupWindow mMenuPopupWindow ){
		
		for (int i = 0 ; i < view.getChildCount() ; i++){
			final View childView = view.getChildAt(i);
			if(childView.getId() == R.id.rel_bottom){
				// Dismissed once the last staggered slide-out has had time to finish.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mMenuPopupWindow.dismiss();
					}
				}, (view.getChildCount() - 1) * 30 + 200);
				continue;
			}
			Handler handler = new Handler();
			Runnable r = new Runnable() {
				@SuppressWarnings("deprecation")
				@Override
				public void run() {
					childView.setVisibility(View.VISIBLE);
					ValueAnimator animator = ObjectAnimator.ofFloat(childView,"translationY", new float[] {  0 , 600.0F});
					animator.setDuration(200);
					KickBackAnimator kickAnimator = new KickBackAnimator();
					kickAnimator.setDuration(100f);
					animator.setEvaluator(kickAnimator);
					animator.start();
					animator.addListener(new Animator.AnimatorListener() {
						
						@Override
						public void onAnimationStart(Animator arg0) {}
						
						@Override
						public void onAnimationRepeat(Animator arg0) {}
						
						@Override
						public void onAnimationEnd(Animator arg0) {
							childView.setVisibility(View.GONE);
						}
						
						@Override
						public void onAnimationCancel(Animator arg0) {
							
						}
					});
				}
			};
			handler.postDelayed(r, (view.getChildCount()-i-1)*(30));
		}
	
	}
	
}
