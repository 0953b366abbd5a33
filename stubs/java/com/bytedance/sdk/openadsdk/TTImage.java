// Stand-in for the ad SDK's TTImage: an ad picture's address and size (blank ads carry none).
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final int mWidth;
    private final int mHeight;
    private final String mImageUrl;

    public TTImage(int width, int height, String imageUrl) {
        mWidth = width;
        mHeight = height;
        mImageUrl = imageUrl;
    }

    public boolean isValid() {
        return mImageUrl != null && !mImageUrl.isEmpty() && mWidth > 0 && mHeight > 0;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
