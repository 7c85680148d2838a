package com.lorderex.marmot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lorderex.marmot.network.GetFolderInfoPageByOrgidResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Empty adapter for an XListView whose content lives in its header view; the list itself only
 * supplies pull-to-refresh. Given a folder page (setPage), it lists the folders' names.
 */
public class TestListAdapter1 extends BaseAdapter {

    private Context mContext;
    private List<String> names = new ArrayList<String>();

    public TestListAdapter1(Context context) {
        mContext = context;
    }

    /** Shows the folders of the page's JsonDef rows; a page without rows shows none. */
    public void setPage(GetFolderInfoPageByOrgidResponse page) {
        names.clear();
        JSONArray rows = page.getJsonDef() == null ? null : JSON.parseObject(page.getJsonDef()).getJSONArray("rows");
        for (int i = 0; rows != null && i < rows.size(); i++) {
            names.add(rows.getJSONObject(i).getString("folder_name"));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        row.setPadding(24, 24, 24, 24);
        row.setText(names.get(position));
        return row;
    }
}
