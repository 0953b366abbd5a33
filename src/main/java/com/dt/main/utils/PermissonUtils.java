/*
 * Checks runtime permissions for storage and camera, asking the user when they are not yet
 * granted. Each method returns true only if the permission is already held. Otherwise it starts a
 * request and returns false, and the answer arrives later through the activity's permission result
 * callback with the given request code.
 */
package com.dt.main.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissonUtils {

    /**
     * Created eagerly, so getInstance always returns this same object.
     */
    private static PermissonUtils instance = new PermissonUtils();

    public static PermissonUtils getInstance() {
        return instance;
    }


    public boolean getFilePermission(Activity context, int writeRequestCode) {
        // Storage Permissions
        final boolean[] boo = {false};
        String permissionRead = Manifest.permission.READ_EXTERNAL_STORAGE;
        String permissionWrite = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String permissions[] = {permissionRead, permissionWrite};
        // Only the write permission is checked, though both read and write are requested.
        final int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(context, permissions, writeRequestCode);
        } else {
            boo[0] = true;
        }
        // False here does not mean the permission was denied; it may only mean the request has
        // just been started.
        return boo[0];
    }

    /*
     * 请求摄像头权限
     */
    public boolean getCameraPermission(Activity context, int writeRequestCode) {
        final boolean[] boo = {false};
        String permissionCamera = Manifest.permission.CAMERA;
        String permissions[] = {permissionCamera};
        final int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(context, permissions, writeRequestCode);
        } else {
            boo[0] = true;
        }
        return boo[0];
    }

}
