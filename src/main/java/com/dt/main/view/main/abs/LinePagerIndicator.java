package com.dt.main.view.main.abs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A line under the selected title: inset by the x offset on each side, raised by the y offset
 * from the bottom, sliding with the pager.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<Rect> bounds = new ArrayList<>();
    private int position;
    private float offset;
    private float xOffset;
    private float yOffset;
    private final float lineHeight;

    public LinePagerIndicator(Context context) {
        super(context);
        // 3 dp rounded to whole pixels, e.g. 9 px at density 3.
        lineHeight = UIUtil.dip2px(context, 3);
    }

    public void setColors(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    @Override
    public void setTitleBounds(List<Rect> bounds) {
        this.bounds = bounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until CommonNavigator has passed bounds after its first layout.
        if (bounds.isEmpty()) return;
        // The position is clamped into range, so an out-of-range position draws under the first or
        // last title.
        int from = Math.max(0, Math.min(position, bounds.size() - 1));
        // At the last title, to equals from and the offset has no effect.
        int to = Math.min(from + 1, bounds.size() - 1);
        Rect a = bounds.get(from);
        Rect b = bounds.get(to);
        // Example: a.left 0, b.left 200, offset 0.5 and xOffset 20 give left 120. With a.right 100
        // and b.right 300, right becomes 200 - 20 = 180.
        float left = a.left + (b.left - a.left) * offset + xOffset;
        float right = a.right + (b.right - a.right) * offset - xOffset;
        float bottom = getHeight() - yOffset;
        line.set(left, bottom - lineHeight, right, bottom);
        // A corner radius of half the height gives the line round ends.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }
}
