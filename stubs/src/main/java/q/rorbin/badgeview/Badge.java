/* Stand-in for BadgeView (q.rorbin, not served for android.support 28): the chained settings of a number badge. */
package q.rorbin.badgeview;

public interface Badge {
    Badge bindTarget(android.view.View targetView);

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeBackgroundColor(int color);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);
}
