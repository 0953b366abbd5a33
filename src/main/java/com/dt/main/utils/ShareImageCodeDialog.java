/*
 * Shows a full-width dialog at the bottom of the screen with four share options and a cuo view.
 * Each share option dismisses the dialog and then calls its matching listener method, while cuo
 * only dismisses it. The constructor inflates and sets the content before initWindow and the view
 * lookups, because findViewById on the dialog needs that content. The handlers read the listener
 * field at click time, so it can be set any time before a click.
 */
package com.dt.main.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dt.main.R;

/**
 * 图片分享
 *
 */
public class ShareImageCodeDialog extends Dialog {

    /**
     * Used to inflate the layout and to read the screen width in initWindow.
     */
    private Context context;
    private LinearLayout share1,share2,share3,share4;
    private ImageView cuo;
    public ShareImageCodeDialog(Context context) {
        super(context);
        this.context = context;
        initalize();
    }

    private void initalize() {
        // It is inflated with no parent, so width and position come from the window attributes set
        // in initWindow.
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        this.setContentView(view);
        initWindow();
        share1 = findViewById(R.id.share1);
        share2 = findViewById(R.id.share2);
        share3 = findViewById(R.id.share3);
        share4 = findViewById(R.id.share4);
        cuo = findViewById(R.id.cuo);

        share1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs before the callback, so the dialog is already closing when the
                // callback runs.
                dismiss();
                // A listener is optional; without one, a share click only closes the dialog.
                if(dialogClickListener != null){
                    dialogClickListener.onOK1Click();
                }
            }
        });
        share2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(dialogClickListener != null){
                    dialogClickListener.onOK2Click();
                }
            }
        });
        share3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(dialogClickListener != null){
                    dialogClickListener.onOK3Click();
                }
            }
        });
        share4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(dialogClickListener != null){
                    dialogClickListener.onOK4Click();
                }
            }
        });
        cuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initWindow() {
        Window window = getWindow();
        // A fully transparent color replaces the default window background, so only the layout's
        // own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // The soft keyboard starts hidden, and the window pans instead of resizing when the
        // keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width in pixels, together with BOTTOM gravity, places the dialog along the
        // bottom edge.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Stays null until setOnDialogClickListener is called.
     */
    private OnDialogClickListener dialogClickListener;
    public interface OnDialogClickListener{
        void onOK1Click();
        void onOK2Click();
        void onOK3Click();
        void onOK4Click();
    }

    public void setOnDialogClickListener(OnDialogClickListener dialogClickListener){
        this.dialogClickListener = dialogClickListener;
    }
}
