/*
 * Downloads the picture at url on a new background thread, decodes it and writes it as a JPEG at
 * quality 90 under fileName in the public pictures folder. It then asks the media scanner to index
 * the file. In every case a toast with the result is posted back through a Handler on the main
 * looper, since toasts must run on the UI thread. Any exception, including a network or write
 * failure, is caught and ends in the failure toast.
 */
package com.dt.main.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Saves a picture from the network into the pictures folder as a JPG.
 */
public class SaveNetPhotoUtils {

    public static void savePhoto(final Context context, final String url, final String fileName) {
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try {
                    Bitmap bitmap;
                    try (InputStream in = new URL(url).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    // decodeStream returns null for data that is not a picture. In that case
                    // nothing is written, saved stays false and the failure toast shows.
                    if (bitmap != null) {
                        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // A file of the same name is overwritten, since FileOutputStream truncates
                        // it.
                        File file = new File(dir, fileName);
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                        if (saved) {
                            // Tells the gallery about the new picture.
                            MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()},
                                    new String[]{"image/jpeg"}, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the posted Runnable can read it.
                final boolean ok = saved;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(context, ok ? "已导出图片至相册" : "保存图片失败");
                    }
                });
            }
        }).start();
    }
}
