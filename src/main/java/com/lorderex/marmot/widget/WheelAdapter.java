package com.lorderex.marmot.widget;

/**
 * 滚轮适配器界面，主要用于 <code>WheelView</code>
 * Wheel adapter.
 */
public interface WheelAdapter {

    /** 获取项目数 -- Gets items count */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     * @param index the item index --通过索引获取项目
     * @return the wheel item text or null --轮子项目文本或空
     */
    String getItem(int index);

   
    /** Gets maximum item length. It is used to determine the wheel width. 
     * If -1 is returned there will be used the default wheel width.*/
    int getMaximumLength();
}
