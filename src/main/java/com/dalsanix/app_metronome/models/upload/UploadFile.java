package com.dalsanix.app_metronome.models.upload;

/**
 * Payload of uploadFile: where the server stored the file.
 */
public class UploadFile {
    private String url;

    public String getUrl() {
        return url;
    }
}
