package com.lorratec.autocutout.MyTouch;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

// Moves the touched view with one finger and scales it with two.
public class FrontOnMultitouch implements View.OnTouchListener {

    private float mLastRawX, mLastRawY;
    private float mStartDistance, mStartScale;
    private boolean mRestart;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastRawX = event.getRawX();
                mLastRawY = event.getRawY();
                mRestart = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mStartDistance = distance(view, event);
                    mStartScale = view.getScaleX();
                    mRestart = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the fingers left on the view are picked up again at the next move
                mRestart = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    // screen coordinates, which do not follow the view as it moves
                    if (!mRestart) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - mLastRawX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - mLastRawY);
                    }
                    mLastRawX = event.getRawX();
                    mLastRawY = event.getRawY();
                } else if (mRestart) {
                    mStartDistance = distance(view, event);
                    mStartScale = view.getScaleX();
                } else if (mStartDistance > 0f) {
                    float scale = mStartScale * distance(view, event) / mStartDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                mRestart = false;
                break;
        }
        return true;
    }

    // distance of the first two fingers on the screen (the view's own coordinates shrink as it grows)
    private float distance(View view, MotionEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return (float) Math.hypot(event.getRawX(0) - event.getRawX(1), event.getRawY(0) - event.getRawY(1));
        }
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
    }
}
