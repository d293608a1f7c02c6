package com.tortelin.baipin.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a network image into an ImageView; the methods differ only in how the picture is fitted.
 */
public class GlideUtil {

    /**
     * As the ImageView's own scaleType fits it.
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Fills the view, cropping what overflows (product squares).
     */
    public static void displayImageSquare(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /**
     * The whole picture, fitted inside the view.
     */
    public static void displayImageSquareFitCenter(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.fitCenterTransform()).into(imageView);
    }

    /**
     * Fills the banner, cropping what overflows.
     */
    public static void displayImageBanner(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /**
     * Cut to a circle.
     */
    public static void displayImageAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Fills the view with corners rounded by 4 dp.
     */
    public static void displayImageRoundCorner(Context context, String url, ImageView imageView) {
        int radius = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }
}
