/*
 * Carries one play state of seven values (type, bpm, rhythm count, jiezou, effect and two on/off
 * flags) and converts it to and from JSON text. toJson writes the fields with Gson, keyed by field
 * name, and the String constructor reads the same seven keys back with org.json. The two stay
 * compatible only while the field names and the key strings match.
 */
package com.dalsanix.app_metronome.models.shouye;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ForegroundServiceModel {


    /**
     * Gson serializes these fields by reflection and uses their names as JSON keys, so renaming
     * one changes the key toJson writes and breaks the matching lookup in the String constructor.
     */
    int type;
    int currentBpm;
    int rhythmNum;
    int jiezou;
    int effect;
    boolean flashLampState;
    boolean shockState;


    public ForegroundServiceModel(int type, int currentBpm, int rhythmNum, int jiezou, int effect, boolean flashLampState, boolean shockState) {
        this.type = type;
        this.currentBpm = currentBpm;
        this.rhythmNum = rhythmNum;
        this.jiezou = jiezou;
        this.effect = effect;
        this.flashLampState = flashLampState;
        this.shockState = shockState;
    }


    public int getCurrentBpm() {
        return currentBpm;
    }

    public int getEffect() {
        return effect;
    }

    public int getJiezou() {
        return jiezou;
    }

    public int getRhythmNum() {
        return rhythmNum;
    }

    public int getType() {
        return type;
    }

    public boolean isFlashLampState() {
        return flashLampState;
    }

    public boolean isShockState() {
        return shockState;
    }

    public void setCurrentBpm(int currentBpm) {
        this.currentBpm = currentBpm;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setFlashLampState(boolean flashLampState) {
        this.flashLampState = flashLampState;
    }

    public void setJiezou(int jiezou) {
        this.jiezou = jiezou;
    }

    public void setRhythmNum(int rhythmNum) {
        this.rhythmNum = rhythmNum;
    }

    public void setShockState(boolean shockState) {
        this.shockState = shockState;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves every int at 0 and both flags false.
     */
    public ForegroundServiceModel() {
    }



    public String toJson() {
        // Builds a new Gson on each call; a state with bpm 120 comes out with "currentBpm":120
        // among the seven keys.
        return new Gson().toJson(this, ForegroundServiceModel.class);
    }

    /**
     * Reads keys in declaration order. If a key is missing or has the wrong type, the
     * JSONException ends the reads at that point, so fields already read keep their values, the
     * rest stay 0 or false, and the caller gets no error.
     */
    public ForegroundServiceModel(String json) {
        try {
            JSONObject jsnob = new JSONObject(json);
            type = jsnob.getInt("type");
            currentBpm = jsnob.getInt("currentBpm");
            rhythmNum = jsnob.getInt("rhythmNum");
            jiezou = jsnob.getInt("jiezou");
            effect = jsnob.getInt("effect");
            flashLampState = jsnob.getBoolean("flashLampState");
            shockState = jsnob.getBoolean("shockState");
        } catch (JSONException e) {
        }
    }

}
