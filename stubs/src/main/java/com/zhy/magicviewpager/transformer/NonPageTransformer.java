/* Stand-in for magic-viewpager (com.zhy, not served for android.support 28): NonPageTransformer, a page
 * transformer that leaves every page as it is (no scale, fade or turn while paging). */
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class NonPageTransformer implements ViewPager.PageTransformer {

    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
