/* Stand-in for Qiyu customer service (com.qiyukf.unicorn, not served): the image loader the app hands to
   Unicorn.init (the app's util.GlideImageLoader implements it). */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {

    /** The image if it is already in memory, else null. */
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
