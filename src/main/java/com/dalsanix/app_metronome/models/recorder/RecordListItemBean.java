/*
 * Holds one recording's id, name, url, creation time and duration as strings. Only name has a
 * setter, so a rename can update the listed item in place while the other fields stay as received.
 */
package com.dalsanix.app_metronome.models.recorder;

/**
 * One practice recording of recordingList; duration in whole seconds.
 */
public class RecordListItemBean {
    private String id;
    private String name;
    private String url;
    private String createTime;
    private String duration;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setName(String name) {
        this.name = name;
    }
}
