/* Stand-in for PictureSelector (com.luck, not served for android.support 28): PictureMimeType, the media kind
 * passed to openGallery. */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
