/* Stand-in for BadgeView (q.rorbin, not served for android.support 28): QBadgeView, draws a round number badge in
 * the top-right corner of the target view (through the target's overlay, API 18+), moved in by the gravity offset.
 * The number 0 hides it, numbers over 99 show "99+". */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws the badge as a drawable on the target view's overlay, instead of wrapping the target in a
 * container view as the library does, so this view itself is never added to the layout.
 */
public class QBadgeView extends View implements Badge {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;
    private int mBadgeNumber;
    private float mOffsetX;
    private float mOffsetY;

    private final Drawable mBadgeDrawable = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            // Every number up to 0 draws nothing here; in the library, 0 hides the badge but a
            // negative number shows a plain dot.
            if (mBadgeNumber <= 0 || mTarget == null) {
                return;
            }
            String text = mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            float pad = textHeight * 0.25f;
            float height = textHeight + pad;
            float width = Math.max(height, mTextPaint.measureText(text) + 2 * pad);
            float right = mTarget.getWidth() - mOffsetX;
            float top = mOffsetY;
            canvas.drawRoundRect(new android.graphics.RectF(right - width, top, right, top + height),
                    height / 2, height / 2, mBackgroundPaint);
            canvas.drawText(text, right - width / 2, top + height / 2 - (fm.ascent + fm.descent) / 2, mTextPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public Badge bindTarget(View targetView) {
        mTarget = targetView;
        targetView.getOverlay().add(mBadgeDrawable);
        targetView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mBadgeDrawable.setBounds(0, 0, right - left, bottom - top);
            }
        });
        mBadgeDrawable.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        refresh();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetX, getResources().getDisplayMetrics()) : offsetX;
        mOffsetY = isDpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetY, getResources().getDisplayMetrics()) : offsetY;
        refresh();
        return this;
    }

    /** The stand-in draws no shadow either way. */
    @Override
    public Badge setShowShadow(boolean showShadow) {
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        refresh();
        return this;
    }

    private void refresh() {
        mBadgeDrawable.invalidateSelf();
        if (mTarget != null) {
            mTarget.invalidate();
        }
    }
}
