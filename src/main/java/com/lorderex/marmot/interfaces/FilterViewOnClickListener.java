/*
 * Callbacks for a filter view: picking a start date, picking an end date, choosing a shop name,
 * and the three plan-status buttons described below.
 */
package com.lorderex.marmot.interfaces;

public interface FilterViewOnClickListener {
    public void onStartDatePack();
    public void onEndDatePack();
    public void onShopNameSelected();
    /**
     * 没有计划按钮点击事件
     */
    public void noPlanClick();
    /**
     * 执行中按钮点击事件
     */
    public void inPlaningClick();
    /**
     * 已完成按钮点击事件
     */
    public void planDoneClick();


}
