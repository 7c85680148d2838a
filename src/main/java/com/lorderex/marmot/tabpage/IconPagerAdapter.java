package com.lorderex.marmot.tabpage;

/**
 * Adapter that supplies one icon resource id per page index.
 */
public interface IconPagerAdapter {

	/**
	 * Number of pages in the adapter.
	 */
	int getCount();
	
	/**
	 * Get icon representing the page at {@code index} in the adapter.
	 */
	int getIconResId(int index);

}
