package com.lorderex.marmot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Empty adapter for an XListView whose content lives in its header view; the list itself only
 * supplies pull-to-refresh.
 */
public class TestListAdapter1 extends BaseAdapter {

    private Context mContext;

    public TestListAdapter1(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
