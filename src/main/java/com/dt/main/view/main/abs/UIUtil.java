/*
 * Converts dp to whole pixels using the screen density, rounded to the nearest pixel. For example,
 * 3 dp at density 2.75 gives 8.25 + 0.5, which truncates to 8.
 */
package com.dt.main.view.main.abs;

import android.content.Context;

public class UIUtil {
    public static int dip2px(Context context, double dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5);
    }
}
