/*
 * Downloads one URL to a local file on the IntentService worker thread and reports percent
 * progress to a static listener. onHandleIntent reads the target folder, file name and source URL
 * from the intent extras. download then creates the folder and file and streams the body into the
 * file, calling process after every chunk. Any exception ends in onFail after the file is deleted.
 * The listener must be set with setDownLoadCallback before the service starts, and onDestroy
 * clears it once the intent queue has drained.
 */
package com.dalsanix.app_metronome.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@Keep
public class DownloadFileService extends IntentService {

    /**
     * Static and shared by every start of the service; cleared in onDestroy, so it has to be set
     * again before the next run.
     */
    private static DownloadProgressListener downLoadCallback; // 下载进度变更监听
    /**
     * Per-intent values, overwritten by each onHandleIntent before download reads them.
     */
    private String downloadAddressUrl;//下载的文件路径
    private String downloadAddressUrlName;//文件名称
    private String downloadUrl;//下载源地址

    private File saveDir;// 保存目录
    private File saveFile;

    public DownloadFileService() {
        super("DownloadFileService");
    }

    private void download() throws Exception {
        // A missing folder extra makes new File throw, and onHandleIntent reports that as onFail.
        saveDir = new File(downloadAddressUrl);
        saveFile = new File(saveDir, downloadAddressUrlName);
        if (saveDir != null && !saveDir.exists()) {
            saveDir.mkdirs();//生成文件夹
        }

        if (saveFile != null && !saveFile.exists()) {
            saveFile.createNewFile();//生成文件
        }
        // 开始下载
        int totalLength;
        FileOutputStream file = null;
        InputStream is = null;
        HttpURLConnection http = null;
        long downLoadLength = 0;
        int downLoadProgress = 0;
        int readLength;

        try {
            URL url = new URL(downloadUrl);
            http = (HttpURLConnection) url.openConnection();
            http.setRequestProperty("User-Agent", "PacificHttpClient");
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            // 200_000 ms is 200 seconds, both for connecting and for waiting on data.
            http.setConnectTimeout(200_000); // 若超过某个值时间还未连接上，就会返回异常.
            http.setReadTimeout(200_000); // 若超过这个时间服务器还未响应任何数据，就会返回异常.
            // getContentLength returns -1 when the server sends no length; progress then stays 0.
            totalLength = http.getContentLength();
            // getResponseCode sends the request; only 404 is rejected here, and other error codes
            // fail when getInputStream throws.
            if (http.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new Exception("404");
            }

            is = http.getInputStream();
            file = new FileOutputStream(saveFile, false);//覆盖之前的数据
            // The buffer is 1024 * 3072 = 3,145,728 bytes; a read may fill less, so only
            // readLength bytes are written.
            int size = 1024 * 3072;
            byte[] buffer = new byte[size];//每次读取的缓冲区

            while ((readLength = is.read(buffer)) != -1) {
                // 将读取到的字节流数据写入到本地文件中
                file.write(buffer, 0, readLength);
                // Example: with totalLength 2,000,000 and 500,000 bytes read, progress is 500,000
                // * 100 / 2,000,000 = 25. downLoadLength is a long, so multiplying by 100 cannot
                // overflow int.
                downLoadLength = downLoadLength + readLength;
                // 获取当前已经下载的进度
                downLoadProgress = totalLength > 0 ? (int) (downLoadLength * 100 / totalLength) : 0;
                // process runs on the service's worker thread, not the main thread, and sees each
                // change of the field at once.
                if (downLoadCallback != null) {
                    // 对外界开放下载的进度，便于调用者更新UI界面
                    downLoadCallback.process(downLoadProgress);
                }
            }
        } finally {  // 确保一定会将数据流关闭掉.
            if (http != null) {
                http.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (file != null) {
                file.close();
            }
        }
    }

    // 设置下载进度回调
    public static void setDownLoadCallback(DownloadProgressListener mDownLoadCallback) {
        DownloadFileService.downLoadCallback = mDownLoadCallback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放下载进度回调
        if (downLoadCallback != null) {
            downLoadCallback = null;
        }
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        downloadAddressUrl = intent.getStringExtra("downloadAddressUrl");
        downloadAddressUrlName = intent.getStringExtra("downloadAddressUrlName");
        downloadUrl = intent.getStringExtra("downloadUrl");
        // Every failure, the 404 included, removes the partial file and tells the listener.
        try {
            download();
        } catch (Exception e) {
            if (saveFile != null) {
                saveFile.delete();
            }
            if (downLoadCallback != null) {
                downLoadCallback.onFail();
            }
        }
    }

    public interface DownloadProgressListener {
        /**
         * 下载进度变更时调用
         */
        void process(int percent);

        /**
         * 下载失败时调用
         */
        void onFail();
    }
}
