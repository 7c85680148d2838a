package com.lorderex.marmot.view.autoscroll;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter that hands pages back out as convert views, like a ListView adapter. Pages that
 * leave the pager go into a recycle bin per view type and are reused by getView.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /** Recycled pages, one list per view type. */
    private final SparseArray<List<View>> recycleBin = new SparseArray<List<View>>();

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View convertView = null;
        List<View> scrap = recycleBin.get(viewType);
        if (scrap != null && !scrap.isEmpty()) {
            convertView = scrap.remove(scrap.size() - 1);
        }
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        int viewType = getItemViewType(position);
        List<View> scrap = recycleBin.get(viewType);
        if (scrap == null) {
            scrap = new ArrayList<View>();
            recycleBin.put(viewType, scrap);
        }
        scrap.add(view);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Type of the page at position; pages are only recycled into pages of the same type.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Returns the page view for position, reusing convertView when it is not null.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);
}
