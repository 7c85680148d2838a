package com.lorderex.marmot.widget;

/**
 * 轮子点击监听器接口
 * Wheel clicked listener interface.
 * <p>The onItemClicked() method is called whenever a wheel item is clicked
 */
public interface OnWheelClickedListener {

    /**
     * 回调方法，当标记项点击时调用
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view --轮子视图
     * @param itemIndex the index of clicked item --被点击的索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
