package com.lorderex.marmot.widget;

/**
 * 轮子改变监听器
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed:
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 */
public interface OnWheelChangedListener {

    /**
     * 呼叫时的车轮改变
     * Callback method to be invoked when current item changed
     * @param wheel 轮子视图已经改变 --the wheel view whose state has changed
     * @param oldValue 索引旧的价值 --the old value of current item
     * @param newValue 新索引值 --the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
