/*
 * Resizes a bitmap to exact dimensions using a scaling matrix.
 */
package com.dalsanix.app_metronome.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 工具类：Bitmap处理
 */
public final class MyBitmapUtils {

    //将bitmap缩放到指定的宽高
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Width and height scale separately, so the aspect ratio can change. For example, 200x100
        // to 100x100 halves only the width.
        matrix.postScale((float) newWidth / origin.getWidth(), (float) newHeight / origin.getHeight());
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }
}
