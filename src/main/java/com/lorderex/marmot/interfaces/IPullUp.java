package com.lorderex.marmot.interfaces;

import android.graphics.Point;

import java.util.List;

/**
 * Supplies the heights, original positions and scroll state that a pull-up layout needs to hide
 * its top view.
 */
public interface IPullUp {

    /**
     * 需要隐藏的视图的最大高度
     * @return int
     */
    int getMaxTopHeight();

    /**
     * 需要隐藏的视图的最小高度
     * @return int
     */
    int getMinTopHeight();
    /**
     * 原始位置
     *
     * @return list
     */
    List<Point> getOrilist();

    /**
     * 底部按钮移动距离
     *
     * @param dis dis
     */
    void moveBtn(float dis);

    /**
     * 当前展示的视图是否滚动到最顶部
     *
     * @return boolean
     */
    boolean isCurrentViewScrolledTop();
}
