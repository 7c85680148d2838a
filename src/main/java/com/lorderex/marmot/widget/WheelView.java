package com.lorderex.marmot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮视图
 * Vertical wheel showing the items of a WheelAdapter; the item in the middle is the current one.
 * Dragging turns the wheel and it settles on the nearest item; tapping an item reports it to the
 * clicking listeners.
 */
public class WheelView extends View {

    /** 默认可见项目数 -- Default count of visible items */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /** Time of the settle animation, in milliseconds */
    private static final int SETTLE_DURATION = 300;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private int itemHeight;

    /** Pixels the wheel is turned away from currentItem; positive shows earlier items */
    private int scrollingOffset;
    private boolean isScrollingPerformed;
    private float lastTouchY;
    private float downY;
    private int touchSlop;
    private Scroller scroller;
    private int lastScrollY;

    private Paint itemPaint;
    private Paint currentPaint;
    private Paint linePaint;

    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        itemHeight = (int) (40 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);

        itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setColor(Color.parseColor("#999999"));
        itemPaint.setTextSize(16 * scaledDensity);
        itemPaint.setTextAlign(Paint.Align.CENTER);

        currentPaint = new Paint(itemPaint);
        currentPaint.setColor(Color.parseColor("#333333"));
        currentPaint.setTextSize(18 * scaledDensity);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
    }

    /** 获取适配器 -- Gets the wheel adapter */
    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** 设置适配器 -- Sets the wheel adapter and moves to its first item */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        scrollingOffset = 0;
        invalidate();
    }

    /** 获取当前项目 -- Gets the index of the current item */
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项目 -- Sets the current item; indexes outside the adapter are ignored.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        notifyChangingListeners(old, currentItem);
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /** 设置可见项目数 -- Sets the count of visible items; an odd count centres the current one */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Lines above and below the current item.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= adapter.getItemsCount()) {
                continue;
            }
            String text = adapter.getItem(i);
            if (text == null) {
                continue;
            }
            Paint paint = i == currentItem && scrollingOffset == 0 ? currentPaint : itemPaint;
            float itemCenter = centerY + (i - currentItem) * itemHeight + scrollingOffset;
            float baseline = itemCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = event.getY();
                lastTouchY = downY;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrollingPerformed && Math.abs(event.getY() - downY) > touchSlop) {
                    isScrollingPerformed = true;
                    notifyScrollingListenersAboutStart();
                }
                if (isScrollingPerformed) {
                    doScroll((int) (event.getY() - lastTouchY));
                    lastTouchY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isScrollingPerformed) {
                    // A tap: the item under the finger, counted from the current item in the middle.
                    int distance = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int item = currentItem + distance;
                    if (item >= 0 && item < adapter.getItemsCount()) {
                        notifyClickListenersAboutClick(item);
                    }
                } else {
                    settle();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isScrollingPerformed) {
                    settle();
                }
                break;
        }
        return true;
    }

    /**
     * Turns the wheel by delta pixels; each full item height passed moves the current item.
     * The wheel stops at the first and the last item.
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int count = adapter.getItemsCount();
        int pos = currentItem - scrollingOffset / itemHeight;
        pos = Math.max(0, Math.min(pos, count - 1));
        scrollingOffset -= (currentItem - pos) * itemHeight;
        if ((pos == 0 && scrollingOffset > 0) || (pos == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
        }
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    /**
     * Animates the wheel onto the nearest item after a drag.
     */
    private void settle() {
        int target = 0;
        if (scrollingOffset > itemHeight / 2) {
            target = itemHeight;
        } else if (scrollingOffset < -itemHeight / 2) {
            target = -itemHeight;
        }
        if (target == scrollingOffset) {
            finishScrolling();
            return;
        }
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, target - scrollingOffset, SETTLE_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                finishScrolling();
            } else {
                postInvalidate();
            }
        }
    }

    private void finishScrolling() {
        scrollingOffset = 0;
        invalidate();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            notifyScrollingListenersAboutEnd();
        }
    }
}
