package com.dt.main.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dt.main.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);

    }

    @Override
    public ImageView createImageView(Context context) {
        // The root of view_banner must be an ImageView, or the cast throws ClassCastException.
        return (ImageView) View.inflate(context,R.layout.view_banner,null);
    }
}
