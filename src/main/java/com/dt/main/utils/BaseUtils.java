/*
 * Starts an activity of the given class from a context, optionally with string extras. No new-task
 * flag is set, so the context is expected to be an Activity.
 */
package com.dt.main.utils;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class BaseUtils {
    public static void start(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    // Each map entry goes in as a String extra.
    public static void startString(Context context, Class<?> cls, Map<String, String> map) {
        Intent intent = new Intent(context, cls);
        // An empty map starts the activity with no extras, and a null map throws before anything
        // starts.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.startActivity(intent);
    }
}
