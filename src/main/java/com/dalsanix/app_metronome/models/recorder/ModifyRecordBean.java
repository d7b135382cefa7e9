package com.dalsanix.app_metronome.models.recorder;

/**
 * Result of a rename or delete of the recording at position; name is the new name after a rename.
 */
public class ModifyRecordBean {
    private int position;
    private boolean success;
    private String name;

    public ModifyRecordBean(int position, boolean success, String name) {
        this.position = position;
        this.success = success;
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getName() {
        return name;
    }
}
