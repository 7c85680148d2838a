/*
 * Wraps a RegionItem child list that starts empty, so getChilds returns null only after
 * setChilds(null).
 */
package com.lorderex.marmot.entity;

import java.util.ArrayList;
import java.util.List;

public class RegionTreeItem {

	List<RegionItem> childs = new ArrayList<RegionItem>();

	public List<RegionItem> getChilds() {
		return childs;
	}

	public void setChilds(List<RegionItem> childs) {
		this.childs = childs;
	}
}
