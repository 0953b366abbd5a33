package com.dt.main.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    /**
     * Lays the screen out under the status bar.
     *
     * @param useThemeStatusBarColor   true: keep the theme's status bar colour; false: transparent
     * @param withoutUseStatusBarColor true: light icons; false: dark icons on the light bar
     */
    public static void setStatusBar(Activity activity, boolean useThemeStatusBarColor, boolean withoutUseStatusBarColor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!withoutUseStatusBarColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (!useThemeStatusBarColor) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
