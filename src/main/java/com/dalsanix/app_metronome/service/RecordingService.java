/*
 * Records microphone audio to an AAC file in an MPEG-4 container while the service runs, then
 * either uploads or discards it. onStartCommand takes the path from the intent, starts the
 * recorder and notes the start time; onDestroy stops it. On stop, with no login token the file is
 * deleted; otherwise OssHelper receives the path with the start and end times. onBind returns
 * null, so the service is driven only by start and stop requests.
 */
package com.dalsanix.app_metronome.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.galdaria.lib_common.config.AppData;
import com.dalsanix.app_metronome.utils.OssHelper;

import java.io.File;
import java.io.IOException;

public class RecordingService extends Service {

    private final String logTag = RecordingService.class.getSimpleName();
    /**
     * Non-null means a recording is under way; onStartCommand and onDestroy both test it.
     */
    private MediaRecorder recorder;
    private String audioFilePath;
    /**
     * Set just after start returns; OssHelper derives the duration from it.
     */
    private long startTime;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        // A recorder that failed to start was already released and nulled, so stop is skipped for
        // it.
        if (recorder != null) {
            stopRecording();
        }
        super.onDestroy();
    }

    public void startRecording() {
        Log.v(logTag, "startRecord");
        // A failed start releases the recorder, so each start gets a new one. Source, format,
        // encoder and file must be set in this order before prepare.
        if (recorder == null) recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//从麦克风采集
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioFilePath);
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException | IOException e) {
            Log.i("RecordingService", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecording() {
        try {
            recorder.stop();
            recorder.release();
            recorder = null;
            // With an empty login token the file is deleted; otherwise the upload starts, and
            // OssHelper deletes the file itself after a successful save.
            if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
                File file = new File(audioFilePath);
                if (file.exists()) {
                    file.delete();
                }
            } else {
                OssHelper.getInstence().init(audioFilePath, startTime, System.currentTimeMillis());
            }
        } catch (RuntimeException e) {
            // stop throws when no valid audio was captured, for example when it follows start too
            // closely; the unusable file is deleted.
            Log.e("RecordingService", e.toString());
            recorder.reset();
            recorder.release();
            recorder = null;
            File file = new File(audioFilePath);
            if (file.exists())
                file.delete();
        }
    }

    /**
     * 每次通过startService()方法启动Service时都会被回调。
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //Service被系统重新创建时intent可能为空
        Log.v(logTag, "onStartCommand01");
        // A restart with a null intent keeps the service alive but records nothing; a start while
        // recording keeps the recording under way.
        if (null == intent || recorder != null) return START_STICKY;
        Log.v(logTag, "onStartCommand02");
        // The path must be set before startRecording hands it to setOutputFile; the start time is
        // taken after start, so setup time is excluded.
        audioFilePath = intent.getStringExtra("audioFilePath");
        startRecording();
        startTime = System.currentTimeMillis();
        return START_STICKY;// 进程被kill后系统会重新创建Service
    }
}
