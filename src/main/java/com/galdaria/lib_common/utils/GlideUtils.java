/*
 * Thin wrappers around Glide that load a URL into an ImageView, with the request tied to the given
 * context's lifecycle. The image is loaded either as it is or cropped to a circle.
 */
package com.galdaria.lib_common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads the image cropped to a circle.
     */
    public static void loadRoundImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadRoundImg(Context context, String url, ImageView imageView, int placeholder, int error, int fallback) {
        // Glide shows placeholder while loading, error when the load fails and fallback when url
        // is null.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()
                .placeholder(placeholder).error(error).fallback(fallback)).into(imageView);
    }
}
