/*
 * File helpers for recordings: they build a timestamped path in the audio folder under
 * getExternalFilesDir(null), list that folder, rename and delete files, and format a file's
 * modification time. initAudioFilePath and getFiles use the same folder, so every path handed out
 * is later listed.
 */
package com.dalsanix.app_metronome.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MyFileUtils {

    private static final String TAG = "MyFileUtils";

    public static void chageFileName(String path, String newName) {
        File oleFile = new File(path);
        // Example: path /a/b/song.m4a with newName x becomes /a/b/x.m4a; the folder runs up to the
        // last slash and the extension starts at the last dot. A path with no dot gives
        // lastIndexOf -1, and substring throws.
        String saveDir = path.substring(0, path.lastIndexOf("/") + 1);
        String houZhui = path.substring(path.lastIndexOf("."), path.length());
        //重命名
        File newFile = new File(saveDir + newName + houZhui);
        oleFile.renameTo(newFile);
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true, 否则返回false
     */
    public static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                return true;
            } else {
                Log.e("--Method--", "删除单个文件" + filePath + "失败！");
                return false;
            }
        } else {
            Log.e("--Method--", "删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }

    /**
     * 获取文件最后修改时间
     */
    public static String getFileLastModifiedTime(File file) {
        Calendar cal = Calendar.getInstance();
        // lastModified is 0 for a missing file, which formats as the epoch in the device time
        // zone.
        long time = file.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        cal.setTimeInMillis(time);
        return formatter.format(cal.getTime());
    }

    /**
     * 获取本地录音文件集合
     *
     * @return audio目录下的所有文件，目录不存在时为空集合
     */
    public static List<File> getFiles(Context mContext) {
        List<File> files = new ArrayList<File>();
        File parentFile = new File(mContext.getExternalFilesDir(null), "audio");
        // 目录存在时加入该目录下的所有文件
        if (parentFile.exists()) {
            // Subfolders are included as well, in the order listFiles returns them, which is not
            // sorted.
            File[] subFiles = parentFile.listFiles();
            for (File f : subFiles) {
                files.add(f);
            }
        }
        return files;
    }

    public static String initAudioFilePath(Context mContext) {
        // The name has second resolution, so two calls within the same second return the same
        // path.
        String fileName = android.text.format.DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance(Locale.CHINA)) + ".m4a";
        File file = new File(mContext.getExternalFilesDir(null), "audio");
        if (!file.exists()) {
            file.mkdirs();// 创建父路径
        }
        String filePath = file + "/" + fileName;
        Log.v(TAG, "filePath:" + filePath);
        return filePath;
    }
}
