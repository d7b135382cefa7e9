/*
 * The three strings have getters but no setter or constructor, so they stay null unless something
 * fills them by reflection.
 */
package com.dalsanix.app_metronome.models.curriculum;

/**
 * One curriculum video of cartoonVideoList.
 */
public class CartoonDataBean {
    private String name;
    private String iconUrl;
    private String videoUrl;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
