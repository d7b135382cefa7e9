/*
 * Holds two path strings for one image, imgLocalPath and imgOriginPath. Both come through the
 * constructor and can be replaced by setters; the class never reads, checks or compares them.
 */
package com.dalsanix.app_metronome.models.wode;

public class FeedBackImage {
    String imgLocalPath;
    String imgOriginPath;

    public FeedBackImage(String imgLocalPath, String imgOriginPath) {
        this.imgLocalPath = imgLocalPath;
        this.imgOriginPath = imgOriginPath;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public String getImgOriginPath() {
        return imgOriginPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public void setImgOriginPath(String imgOriginPath) {
        this.imgOriginPath = imgOriginPath;
    }
}
