/*
 * Shows a centered dialog 80% of the screen width with two text views. xiazai dismisses the dialog
 * and then calls onOKClick; xiaci dismisses it and then calls onCancelClick. Each call only
 * happens when a listener is set. The constructor inflates the layout and sets up the window, so
 * the dialog can be shown right after it is built.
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
import android.widget.TextView;

import com.dt.main.R;

/**
 * 版本更新
 *
 */
public class UpdatedVersionDialog extends Dialog {

    private Context context;
    private TextView xiaci,xiazai;
    public UpdatedVersionDialog(Context context) {
        super(context);
        this.context = context;
        initalize();
    }

    private void initalize() {
        View view = LayoutInflater.from(context).inflate(R.layout.updated_version_dialog, null);
        this.setContentView(view);
        initWindow();
        xiaci = findViewById(R.id.xiaci);
        xiazai = findViewById(R.id.xiazai);


        // Dismiss runs before the callback, so the dialog is already closing when onOKClick runs.
        xiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(dialogClickListener != null){
                    dialogClickListener.onOKClick();
                }
            }
        });
        xiaci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(dialogClickListener!=null){
                    dialogClickListener.onCancelClick();
                }
            }
        });

    }

    private void initWindow() {
        Window window = getWindow();
        // A transparent background lets only the inflated layout's own drawing show.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1080 px wide screen gives 864 px; the int cast drops any fraction.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Stays null until set; clicks then only dismiss the dialog.
     */
    private OnDialogClickListener dialogClickListener;

    public interface OnDialogClickListener{
        void onOKClick();
        void onCancelClick();
    }

    public void setOnDialogClickListener(OnDialogClickListener dialogClickListener){
        this.dialogClickListener = dialogClickListener;
    }
}
