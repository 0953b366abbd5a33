// Stand-in for PictureSelector 2.x's LocalMedia: one picked item, its file path and MIME type.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }
}
