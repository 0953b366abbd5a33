/*
 * Shows short centered toasts through one reused Toast, so a new message replaces the current text
 * instead of queuing another toast. It is created from the application context on the first call.
 */
package com.dt.main.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;
    private static Context context;

    public static void showToast(Context cx, String msg) {
        if (toast == null)
            toast = Toast.makeText(cx.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
