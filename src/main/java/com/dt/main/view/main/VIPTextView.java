/*
 * Draws its text centred in the view, filled with a horizontal gradient between two dark greys
 * that spans the measured width.
 */
package com.dt.main.view.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 渐变色文字 textview
 */
public class VIPTextView extends AppCompatTextView{

	/**
	 * Fields are refreshed on every onDraw; only the Rect is reused between draws.
	 */
	private int mViewWidth = 0;
    private Paint mPaint;
    private Rect mTextBound = new Rect();
    private LinearGradient mLinearGradient;
	

	/**
	 * Only the XML-inflation constructor exists, so the view is created from a layout.
	 */
	public VIPTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is not called, so the drawText call below is the only text painted.
		mViewWidth = getMeasuredWidth();
        mPaint = getPaint();
        String mText = getText().toString();
        mPaint.getTextBounds(mText, 0, mText.length(), mTextBound);
            // Null positions spread the two colours evenly from x = 0 to the view width; REPEAT
            // restarts the gradient past that edge.
            mLinearGradient = new LinearGradient(0 , 0, mViewWidth, 0,
                    new int[]{0xFF333333, 0xFF3A3937}, null, Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);
        // Centres the text bounds: in a 300 px wide view, 120 px wide text starts at x = 150 - 60
        // = 90; the baseline sits half the text height below the middle.
        canvas.drawText(mText, getMeasuredWidth() / 2 - mTextBound.width() / 2,
                getMeasuredHeight() / 2 + mTextBound.height() / 2, mPaint);
	}

}
