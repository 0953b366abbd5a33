/*
 * Dialog showing a progress spinner above the given text, with its whole layout built in the
 * constructor so it needs no layout file. BaseActivity and BaseFragment each create one and show
 * or close it through their own helpers.
 */
package com.dt.main.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and the given text; its view is built in code.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is 16dp in pixels: on a density-2.0 screen pad is 32, so the layout gets 32 px on
        // every side and the text gets 16 px above it.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setPadding(0, pad / 2, 0, 0);
        layout.addView(textView);
        setContentView(layout);
    }

    public void close() {
        dismiss();
    }
}
