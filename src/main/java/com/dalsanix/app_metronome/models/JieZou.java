/*
 * Mutable bean that pairs an int id and an int jieZouRes with a name string, jiezouName. The
 * constructor sets all three at once, and each can be replaced later through its own setter.
 */
package com.dalsanix.app_metronome.models;

public class JieZou {


    private int id;
    private int jieZouRes;
    private String jiezouName;

    public JieZou(int id, int jieZouRes, String jiezouName) {
        this.id = id;
        this.jieZouRes = jieZouRes;
        this.jiezouName = jiezouName;
    }

    public int getId() {
        return id;
    }

    public int getJieZouRes() {
        return jieZouRes;
    }

    public String getJiezouName() {
        return jiezouName;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setJieZouRes(int jieZouRes) {
        this.jieZouRes = jieZouRes;
    }

    public void setJiezouName(String jiezouName) {
        this.jiezouName = jiezouName;
    }
}
