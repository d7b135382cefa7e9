package com.dalsanix.app_metronome.models;

/**
 * One banner of the mine tab: picture, title and the page it opens.
 */
public class BannerBean {
    private String imageUrl;
    private String title;
    private String link;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
