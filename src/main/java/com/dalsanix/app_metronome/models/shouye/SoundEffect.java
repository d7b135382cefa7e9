/*
 * Pairs an int jiepaiRes with an effect string. The constructor takes the int first, under the
 * parameter name jieZouRes, and stores it in jiepaiRes.
 */
package com.dalsanix.app_metronome.models.shouye;

/**
 * 音效实体类
 */
public class SoundEffect {
    String effect;
    private int jiepaiRes;

    public SoundEffect(int jieZouRes, String effect) {
        this.jiepaiRes = jieZouRes;
        this.effect = effect;
    }

    public String getEffect() {
        return effect;
    }

    public int getJiepaiRes() {
        return jiepaiRes;
    }



    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setJiepaiRes(int jiepaiRes) {
        this.jiepaiRes = jiepaiRes;
    }



}
