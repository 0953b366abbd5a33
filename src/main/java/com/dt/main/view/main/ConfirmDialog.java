/*
 * A dialog that inflates R.layout.activity_startup as its content, then widens its window to the
 * full screen width and centres it. The constructor runs initalize, which sets the content before
 * initWindow adjusts the window attributes. The soft keyboard starts hidden and pans the window
 * instead of resizing it.
 */
package com.dt.main.view.main;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dt.main.R;

public class ConfirmDialog extends Dialog {
    private Context context;

    public ConfirmDialog(Context context) {
        super(context);
        this.context = context;
        initalize();
    }

    private void initalize() {
        // Inflating with a null parent means the layout parameters declared on the root element
        // are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_startup, null);
        setContentView(view);

        initWindow();
    }

    private void initWindow() {
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // The width equals the screen's: a 1080 px wide display gives 1080.
        wl.width = dm.widthPixels;
        wl.gravity = Gravity.CENTER;

        // The edited attributes only take effect once written back to the window.
        window.setAttributes(wl);
    }

}
