// Stand-in for PictureSelector 2.x: hands the pick to the system picker and turns its result
// into LocalMedia items (a file path and a MIME type).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    // Kept to resolve picked content Uris in obtainMultipleResult, which only gets the intent.
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int type) {
        return new PictureSelectionModel(activity, type);
    }

    /**
     * Unlike the library, which reads the LocalMedia list its own gallery screen puts in the
     * intent's extras, this stub builds one item per Uri from the system picker's ClipData or
     * data.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            result.add(toMedia(uri, data.getType()));
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri, String type) {
        String path = uri.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && appContext != null) {
            ContentResolver resolver = appContext.getContentResolver();
            if (type == null) {
                type = resolver.getType(uri);
            }
            String data = queryString(resolver, uri, MediaStore.MediaColumns.DATA);
            if (data != null && new File(data).isFile()) {
                path = data;
            } else {
                // Content with no readable file path is copied into the cache folder, so the path
                // may point to a copy rather than to the media's own file.
                path = copyToCache(resolver, uri);
            }
        }
        if (type == null && path != null) {
            type = URLConnection.guessContentTypeFromName(path);
        }
        return new LocalMedia(path, type);
    }

    private static String queryString(ContentResolver resolver, Uri uri, String column) {
        try (Cursor cursor = resolver.query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // the provider has no such column
        }
        return null;
    }

    /** Copies a picked item that has no file of its own into the app's cache folder. */
    private static String copyToCache(ContentResolver resolver, Uri uri) {
        String name = queryString(resolver, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        File dir = new File(appContext.getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, new File(name == null ? "picked" : name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return uri.getPath();
        }
    }
}
