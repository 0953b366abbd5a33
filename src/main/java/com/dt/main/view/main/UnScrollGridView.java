/*
 * A grid view that consumes every ACTION_MOVE event before normal dispatch, so dragging never
 * scrolls it. Down, up and cancel events still pass to the standard handling, so taps on items
 * keep working.
 */
package com.dt.main.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class UnScrollGridView extends GridView {
    public UnScrollGridView(Context context) {
        super(context);
    }

    public UnScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true marks the move as handled without passing it to the grid or its
            // children, so no scroll starts.
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
