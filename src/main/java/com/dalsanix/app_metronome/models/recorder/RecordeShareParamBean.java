package com.dalsanix.app_metronome.models.recorder;

/**
 * Payload of recordingShareParams: what a shared recording shows and the page it links to.
 */
public class RecordeShareParamBean {
    private String imageUrl;
    private String title;
    private String content;
    private String webUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
