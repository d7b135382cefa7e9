/*
 * Stores the last used play settings as six ints, with the two on/off states kept as int flags
 * rather than booleans. The no-argument constructor supplies a fixed default set.
 */
package com.dalsanix.app_metronome.models.shouye;

public class LastPlayStateBean {

    private int rhythmNum;
    private int jiezou;
    private int effect;
    /**
     * These two flags are ints here but booleans in ForegroundServiceModel, so copying state
     * between the two classes needs an explicit int-to-boolean mapping.
     */
    private int flashLampState;
    private int shockState;
    private int bpm;

    public LastPlayStateBean(int rhythmNum, int jiezou, int effect, int flashLampState, int shockState, int bpm) {
        this.rhythmNum = rhythmNum;
        this.jiezou = jiezou;
        this.effect = effect;
        this.flashLampState = flashLampState;
        this.shockState = shockState;
        this.bpm = bpm;
    }


    public int getBpm() {
        return bpm;
    }

    public int getEffect() {
        return effect;
    }

    public int getFlashLampState() {
        return flashLampState;
    }

    public int getJiezou() {
        return jiezou;
    }

    public int getRhythmNum() {
        return rhythmNum;
    }

    public int getShockState() {
        return shockState;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setFlashLampState(int flashLampState) {
        this.flashLampState = flashLampState;
    }

    public void setJiezou(int jiezou) {
        this.jiezou = jiezou;
    }

    public void setRhythmNum(int rhythmNum) {
        this.rhythmNum = rhythmNum;
    }

    public void setShockState(int shockState) {
        this.shockState = shockState;
    }


    //默认值
    public LastPlayStateBean() {
        // Defaults are rhythmNum 2 and bpm 15, with jiezou, effect and both flags at 0. An effect
        // of 0 is the same value as MainTeb.EFFECT_SIMULATION.
        this.rhythmNum = 2;
        this.jiezou = 0;
        this.effect = 0;
        this.flashLampState = 0;
        this.shockState = 0;
        this.bpm = 15;
    }

}
