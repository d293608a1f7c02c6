/* Stand-in for PictureSelector (com.luck, not served for android.support 28): PictureConfig, the constants the app
 * passes. */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
