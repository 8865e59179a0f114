/*
 * An image view that reports double taps to an optional listener. Every touch event goes to a
 * GestureDetectorCompat built in the constructor. The detector's inner listener claims each down
 * event so that the rest of the gesture keeps arriving, and on a double tap it calls the
 * registered DoubleTabListener if one is set.
 */
package com.calrilix.nc.utils.widgets;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A custom view to handle {@link android.view.GestureDetector}#DoubleTap
 */
public class DoubleTapView extends AppCompatImageView {

    private static final String TAG = DoubleTapView.class.getName();

    private GestureDetectorCompat mDetector;
    private DoubleTabListener doubleTabListener;

    public DoubleTabListener getDoubleTabListener() {
        return doubleTabListener;
    }

    public void setDoubleTabListener(DoubleTabListener doubleTabListener) {
        this.doubleTabListener = doubleTabListener;
    }

    public DoubleTapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mDetector = new GestureDetectorCompat(context, new MyGestureListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // All touches go to the detector instead of the base view, so the base view's own click
        // and long-press handling never runs.
        return mDetector.onTouchEvent(event);
    }

    public interface DoubleTabListener {
        void onDoubleTap();
    }

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent event) {
            // Returning false here would stop later events of the sequence from reaching the view,
            // and the second tap would go unseen.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            Log.d(TAG, "onDoubleTap");
            // With no listener set, a double tap is logged and still consumed.
            if (getDoubleTabListener() != null)
                getDoubleTabListener().onDoubleTap();
            return true;
        }
    }
}
