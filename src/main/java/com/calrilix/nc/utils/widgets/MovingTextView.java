/*
 * The three constructors simply pass through to the base view. The focus overrides forward only
 * focus gains to the superclass and drop losses, and isFocused returns true unconditionally.
 */
package com.calrilix.nc.utils.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A custom textView that always reports itself as focused, so its marquee keeps moving
 */
public class MovingTextView extends AppCompatTextView {
    public MovingTextView(Context context) {
        super(context);
    }

    public MovingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // A loss of view focus never reaches the base class, so its focus-loss handling is
        // skipped.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // Window focus is treated the same way: only gains are forwarded.
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
