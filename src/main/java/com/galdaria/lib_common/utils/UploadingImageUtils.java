package com.galdaria.lib_common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class UploadingImageUtils {

    /**
     * The picture at path re-encoded as JPEG at quality (0..100) in the cache folder, ready to
     * upload; a file that cannot be decoded is returned as it is.
     */
    public static File getFileByPath(Context context, String path, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return new File(path);
        }
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            return new File(path);
        }
        return file;
    }
}
