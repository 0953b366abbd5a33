/*
 * Shows a full-width dialog pinned to the bottom of the screen with four choices inflated from the
 * adsdialog layout. The constructor inflates the content, then sizes the window, then binds the
 * four text views to click handlers. Each handler dismisses the dialog and then, if a listener has
 * been set, calls the matching callback. The listener is read at click time, so it may be attached
 * after construction.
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

public class ConfirmDialog extends Dialog {
    /**
     * Kept for inflating the layout and for reading the screen width in initWindow.
     */
    private Context context;
    private OnDialogClickListener dialogClickListener;
    private TextView presethree, preseven, prethirty,permanent;

    public ConfirmDialog(Context context) {
        super(context);
        this.context = context;
        initalize();
    }

    private void initalize() {
        // Content must be set before the findViewById calls below, which search this inflated
        // content for the four views.
        setContentView(LayoutInflater.from(context).inflate(R.layout.adsdialog, null));
        initWindow();
        presethree = findViewById(R.id.presethree);
        preseven = findViewById(R.id.preseven);
        prethirty = findViewById(R.id.prethirty);
        permanent = findViewById(R.id.permanent);

        presethree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing comes first, so the dialog is already closing when the callback runs;
                // with no listener set, a click only closes it.
                ConfirmDialog.this.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.onThreeDays();
            }
        });
        preseven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog.this.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.onSevenDays();
            }
        });
        prethirty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog.this.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.onThirtyDays();
            }
        });
        permanent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog.this.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.onPermanent();
            }
        });


    }


    private void initWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置window背景
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams layoutParams = window.getAttributes();// 获得window窗口的属性
        // Width equals the full screen width in pixels, for example 1080 on a 1080-pixel-wide
        // screen, so with bottom gravity the dialog spans edge to edge.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;// 设置窗口宽度为屏幕的宽度
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);// 设置窗口的属性
    }

    /**
     * Replaces any earlier listener; passing null makes the four choices just close the dialog.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.dialogClickListener = listener;
    }

    /**
     * The callbacks map in order to presethree, preseven, prethirty and permanent.
     */
    public interface OnDialogClickListener{
        void onThreeDays();
        void onSevenDays();
        void onThirtyDays();
        void onPermanent();

    }
}
