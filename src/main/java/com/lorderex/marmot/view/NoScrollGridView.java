package com.lorderex.marmot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView that measures all of its rows, for use inside list rows and scroll views. A tap on
 * grid space that holds no item is reported to an OnTouchInvalidPositionListener.
 */
public class NoScrollGridView extends GridView {

    private OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finished tap is reported, so a gesture fires the listener at most once.
        if (mTouchInvalidPosListener != null && isEnabled()) {
            int motionPosition = pointToPosition((int) event.getX(), (int) event.getY());
            if (motionPosition == INVALID_POSITION) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    return mTouchInvalidPosListener.onTouchInvalidPosition(event.getActionMasked());
                }
                // DOWN and MOVE over empty space are kept, so the UP arrives here.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called when a tap lands on grid space that holds no item.
     */
    public interface OnTouchInvalidPositionListener {
        /**
         * @param action the action of the touch event (ACTION_UP)
         * @return true if the touch was consumed
         */
        boolean onTouchInvalidPosition(int action);
    }
}
