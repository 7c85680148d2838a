package com.lorderex.marmot.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮景象接口，作为滚轮的适配器
 * Wheel view adapter interface. It can be used as a
 * model for a wheel view.
 */
public interface WheelViewAdapter {
	/**
	 * 获取车轮视图中的车轮项目数量
	 * Gets items count
	 * @return the count of wheel items
	 */
	int getItemsCount();

	/**
	 * 通过索引获取项目
	 * Get a View that displays an item for the specified position.
	 * <p>If you return the same layout resource from this method when working with
	 * off-screen items, consider maintaining the views and repopulating.
	 * @param index the item index
	 * @param convertView convert the existing view, recreate if necessary
	 * @param parent the parent view
	 * @return the wheel item view
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * 获取空的项目视图或空
	 * Get a View that displays the empty item view
	 * @param convertView convert the existing view, recreate if necessary
	 * @param parent the parent view
	 * @return the empty item view or null
	 */
	View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * 注册通知视图中的数据，当数据改变时，将被触发
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the observer to be registered
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * 注销一个调用的观察者，当发生变化时，将被调用
	 * Unregister an observer that has previously been registered with this
	 * adapter via registerDataSetObserver
	 * @param observer the object to unregister
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
