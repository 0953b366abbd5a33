/*
 * Shows a centered confirm/cancel dialog from the logout_dialog layout at 80% of the screen width.
 * Construction inflates the content, sizes the window, looks up the title, the text and the two
 * buttons, and then wires the buttons. Each click dismisses the dialog before calling onOKClick or
 * onCancelClick on the listener, if one is set.
 */
package com.dt.main.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dt.main.R;

public class LogOutDialog extends Dialog {
    private Context context;
    private View okBtn, cancelBtn;
    private TextView contentTv,titleTv;
    private OnDialogClickListener dialogClickListener;

    public LogOutDialog(Context context) {
        super(context);
        this.context = context;
        initalize();
    }

    private void initalize() {
        // The layout must contain btn_ok and btn_cancel, since their listeners are attached right
        // after lookup.
        setContentView(LayoutInflater.from(context).inflate(R.layout.logout_dialog, null));
        initWindow();
        titleTv = findViewById(R.id.title_name);
        contentTv = findViewById(R.id.text_view);
        okBtn = findViewById(R.id.btn_ok);
        cancelBtn = findViewById(R.id.btn_cancel);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs before the callback, so the dialog closes even when no listener is
                // set.
                LogOutDialog.this.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.onOKClick();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogOutDialog.this.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.onCancelClick();
            }
        });

    }


    private void initWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置window背景
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams layoutParams = window.getAttributes();// 获得window窗口的属性
        // Takes 0.8 times the screen width, cast to int: a 1440-pixel screen gives 1152.
        layoutParams.width = (int) (0.8 * context.getResources().getDisplayMetrics().widthPixels);// 设置窗口宽度为屏幕的0.8
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);// 设置窗口的属性
    }

    /**
     * The field is read at click time, so setting it after the dialog is shown still takes effect.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.dialogClickListener = listener;
    }

    public interface OnDialogClickListener{
        void onOKClick();
        void onCancelClick();
    }
}
