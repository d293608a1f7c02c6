/*
 * Evaluator for Android property animators that runs the animation fraction through a back
 * ease-out curve, so the value passes slightly beyond the end value before it settles.
 */
package com.tortelin.baipin.util.pop;

import android.animation.TypeEvaluator;

public class KickBackAnimator implements TypeEvaluator<Float> {
		private final float overshoot = 1.70158f;
		float mDuration = 0f;
		public void setDuration(float mDuration) {
			this.mDuration = mDuration;
		}
		public KickBackAnimator(){
		}
		@Override
		public Float evaluate(float time, Float startValue, Float endValue) {
			// calculate divides by mDuration again, so its size cancels out, but it must be
			// non-zero; fraction 0 yields startValue and fraction 1 yields endValue.
			time = mDuration*time;
			return calculate(time, startValue, endValue-startValue, mDuration);
		}
		// Back ease-out: overshoots the target slightly before settling
		public Float calculate(float time, float begin, float change, float duration) {
			return change * ((time = time / duration - 1) * time * ((1.70158f + 1) * time + 1.70158f) + 1) + begin;
		}
	}
