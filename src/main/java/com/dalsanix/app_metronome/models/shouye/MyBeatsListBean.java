package com.dalsanix.app_metronome.models.shouye;

/**
 * One saved beat of myBeatsList: beats per bar (beat), subdivision (rhythmic), sound effect (timbre)
 * and bpm, as strings.
 */
public class MyBeatsListBean {
    private String beatId;
    private String name;
    private String beat;
    private String rhythmic;
    private String timbre;
    private String bpm;

    public String getBeatId() {
        return beatId;
    }

    public String getName() {
        return name;
    }

    public String getBeat() {
        return beat;
    }

    public String getRhythmic() {
        return rhythmic;
    }

    public String getTimbre() {
        return timbre;
    }

    public String getBpm() {
        return bpm;
    }
}
