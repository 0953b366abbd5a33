/*
 * Draws a spinner: a white ring with a 100-degree colored arc that a ValueAnimator rotates once
 * per second until stopped. onMeasure takes the smaller side as the drawing size. onDraw paints
 * the ring and the arc from that size and the current startAngle, and the animator's update
 * listener advances startAngle and calls invalidate to redraw. startAnim always stops any existing
 * animator before creating a new one.
 */
package com.dt.main.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

public class LoadingView extends View {

    private float mWidth = 0;//控件大小
    private float mPadding = 0;//控件间隔
    private Paint mPaint;//抗锯齿

    private float startAngle = 0.0f;
    /**
     * Null until the first startAnim call; each later call replaces it.
     */
    ValueAnimator valueAnimator;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 测量控件大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Using the smaller side keeps the ring square and inside the view: a 200 by 120 view
        // gives mWidth 120, so the circle is centered at (60, 60) with radius 55.
        if (getMeasuredWidth() > getMeasuredHeight()) {
            mWidth = getMeasuredHeight();
        } else {
            mWidth = getMeasuredWidth();
        }
        mPadding = 5;
    }

    //初始化画笔
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 去除锯齿
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(8);
    }

    /**
     * 画一个圆和一段随动态角度转动的圆弧
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mWidth / 2, mWidth / 2, mWidth / 2 - mPadding, mPaint);
        mPaint.setColor(Color.parseColor("#00BF8F"));
        // The bounds are inset by mPadding on every side, matching the circle, and the arc sweeps
        // 100 degrees clockwise from startAngle without connecting to the center.
        canvas.drawArc(new RectF(mPadding, mPadding, mWidth - mPadding, mWidth - mPadding), startAngle, 100, false, mPaint);
    }

    public void startAnim() {
        stopAnim();
        startViewAnim(0f, 1f, 1000);
    }

    public void stopAnim() {
        if (valueAnimator != null) {
            clearAnimation();
            valueAnimator.setRepeatCount(1);
            valueAnimator.cancel();
            valueAnimator.end();
        }
    }

    private ValueAnimator startViewAnim(float startF, final float endF, long time) {

        valueAnimator = ValueAnimator.ofFloat(startF, endF);
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new LinearInterpolator());//匀速
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // Maps the 0..1 animated value to degrees: a value of 0.25 puts the start of the
                // arc at 90.
                startAngle = animatedValue * 360;
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        // A freshly created animator is not yet running, so this check passes on each call.
        if (!valueAnimator.isRunning()) {
            valueAnimator.start();
        }
        return valueAnimator;
    }

}
