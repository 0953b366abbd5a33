// Stand-in for PictureSelector 2.x's PictureConfig: the constants the app uses.
package com.luck.picture.lib.config;

public class PictureConfig {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static final int SINGLE = 1;
}
