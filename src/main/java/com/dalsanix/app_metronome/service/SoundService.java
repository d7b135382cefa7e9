package com.dalsanix.app_metronome.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Binder;
import android.os.IBinder;

import com.dalsanix.app_metronome.R;

/**
 * Plays the metronome's samples for ShouyeFragment, which binds it. Index table: 0/1 simulated
 * metronome accent/normal, 2/3 woodblock accent/normal, 4/5 drum kit accent/normal, 6.. the
 * spoken counts "1".."12" (KtRhythmDialog offers up to 12 beats per bar).
 */
public class SoundService extends Service {
    private static final int[] SAMPLES = {R.raw.metronome_accent, R.raw.metronome_normal,
            R.raw.woodblock_accent, R.raw.woodblock_normal, R.raw.drum_accent, R.raw.drum_normal,
            R.raw.voice_1, R.raw.voice_2, R.raw.voice_3, R.raw.voice_4, R.raw.voice_5, R.raw.voice_6,
            R.raw.voice_7, R.raw.voice_8, R.raw.voice_9, R.raw.voice_10, R.raw.voice_11, R.raw.voice_12};

    private final IBinder binder = new SoundBinder();
    private final int[] soundIds = new int[SAMPLES.length];
    private volatile SoundPool soundPool;

    public class SoundBinder extends Binder {
        public SoundService getService() {
            return SoundService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The samples are preloaded, so a beat plays at once whichever thread asks for it.
        SoundPool pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        for (int i = 0; i < SAMPLES.length; i++) {
            soundIds[i] = pool.load(this, SAMPLES[i], 1);
        }
        soundPool = pool;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Called from the main thread (beats) and computation threads (subdivisions); SoundPool.play is
     * thread-safe and the ids do not change after onCreate.
     */
    public void playSound(int index) {
        SoundPool pool = soundPool;
        if (pool != null && index >= 0 && index < soundIds.length) {
            pool.play(soundIds[index], 1f, 1f, 1, 0, 1f);
        }
    }

    @Override
    public void onDestroy() {
        SoundPool pool = soundPool;
        soundPool = null;
        if (pool != null) {
            pool.release();
        }
        super.onDestroy();
    }
}
