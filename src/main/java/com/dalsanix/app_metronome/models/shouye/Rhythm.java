/*
 * Wraps one mutable int, rhythm, which the constructor sets and only setRhythm changes.
 */
package com.dalsanix.app_metronome.models.shouye;

public class Rhythm {


    private int rhythm;

    public Rhythm(int rhythm) {
        this.rhythm = rhythm;
    }

    public int getRhythm() {
        return rhythm;
    }

    public void setRhythm(int rhythm) {
        this.rhythm = rhythm;
    }

}
