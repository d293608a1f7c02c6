package com.tortelin.baipin.util;

import com.tortelin.baipin.App;

public class DensityUtil {

    /**
     * dp to px on this device's screen, rounded.
     */
    public static int dip2px(float dpValue) {
        float scale = App.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
