/*
 * Shows an image that Glide loads from the rwmdz intent extra. The screen closes on a tap on the
 * image or on any touch the views leave to the activity. It uses no presenter, so providePresenter
 * returns null.
 */
package com.dt.main.view.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dt.main.R;
import com.dt.main.base.BaseActivity;
import com.dt.main.base.BasePresenter;

public class LookCodeActivity extends BaseActivity {

    @BindView(R.id.showCode)
    ImageView showCodeImage;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_look_code;
    }

    @Override
    protected void initView() {
        super.initView();
        String rwmdz = getIntent().getStringExtra("rwmdz");
        // Without the extra, nothing is loaded and the image view keeps what the layout gives it.
        if (rwmdz != null) {
            Glide.with(this).load(rwmdz).into(showCodeImage);
        }
        showCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter providePresenter() {
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
}
