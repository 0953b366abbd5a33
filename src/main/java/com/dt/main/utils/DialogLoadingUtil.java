/*
 * Shows a borderless, undimmed loading dialog whose image spins with a rotate animation and which
 * a touch outside cannot close. showLoading creates the AlertDialog once per instance, and on each
 * call it inflates a fresh content view and animation. hideLoadDialog cancels the animation and
 * dismisses the dialog. isShow reports whether that dialog is currently on screen.
 */
package com.dt.main.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.dt.main.R;

public class DialogLoadingUtil {

    private View contentView;
    private Context context;
    private AlertDialog alertDialog;
    private Animation mLoadingAnimation;
    private ImageView imgLoading;

    private static DialogLoadingUtil instance;

    /**
     * Each call builds a new instance and overwrites the static field, so hideLoadDialog must be
     * called on the same object that ran showLoading.
     */
    public static DialogLoadingUtil getInstance(Context context) {
        instance = new DialogLoadingUtil(context);
        return instance;
    }

    public DialogLoadingUtil(Context context) {
        this.context = context;
    }

    public void showLoading() {
        if (alertDialog == null) {

            alertDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        }
        // A new view and animation replace the previous ones on every call, so imgLoading and
        // mLoadingAnimation always point to the content shown last.
        contentView = View.inflate(context, R.layout.small_loading_view, null);
        imgLoading = contentView.findViewById(R.id.loading_image);
        mLoadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);// 加载动画  
        mLoadingAnimation.setInterpolator(new LinearInterpolator());// 设置动画以均匀速度进行  
        imgLoading.setAnimation(mLoadingAnimation);// 为ImageView设置动画  
        alertDialog.getWindow().setContentView(contentView);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // 状态栏半透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Posted rather than run directly, so the animation starts after the dialog is shown
        // below.
        imgLoading.post(new Runnable() {
            @Override
            public void run() {
                mLoadingAnimation.start();// 开始动画  
            }
        });
        // A zero dim amount leaves the content behind the dialog fully visible.
        alertDialog.getWindow().setDimAmount(0);
        alertDialog.show();
    }

    public boolean isShow() {
        if (alertDialog != null)
            return alertDialog.isShowing();
        return false;
    }

    public void hideLoadDialog() {
        if (alertDialog != null) {
            imgLoading.post(new Runnable() {
                @Override
                public void run() {
                    mLoadingAnimation.cancel();// 停止动画
                }
            });
            alertDialog.dismiss();
        }
    }

}
