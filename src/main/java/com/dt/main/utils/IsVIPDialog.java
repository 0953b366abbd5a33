/*
 * Shows a centered two-choice dialog from the isvip_dialog layout at 80% of the screen width. The
 * liji view maps to onOKClick and the xiaci view maps to onCancelClick. Each click dismisses the
 * dialog first and then calls the listener, if one is set.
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

public class IsVIPDialog extends Dialog {
    private Context context;
    private TextView liji, xiaci ;
    private OnDialogClickListener dialogClickListener;

    public IsVIPDialog(Context context) {
        super(context);
        this.context = context;
        initalize();
    }

    private void initalize() {
        // Content is set first so that findViewById can locate liji and xiaci in it.
        setContentView(LayoutInflater.from(context).inflate(R.layout.isvip_dialog, null));
        initWindow();
        liji = findViewById(R.id.liji);
        xiaci = findViewById(R.id.xiaci);


        liji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a click only closes the dialog.
                IsVIPDialog.this.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.onOKClick();
            }
        });
        xiaci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IsVIPDialog.this.dismiss();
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
        // Takes 0.8 of the screen width in pixels, truncated: a 720-pixel screen gives 576.
        layoutParams.width = (int) (0.8 * context.getResources().getDisplayMetrics().widthPixels);// 设置窗口宽度为屏幕的0.8
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);// 设置窗口的属性
    }

    /**
     * Consulted only at click time; a later call replaces the earlier listener.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.dialogClickListener = listener;
    }

    public interface OnDialogClickListener{
        void onOKClick();
        void onCancelClick();
    }
}
