/*
 * Feeds a list of attachment-type beans to an AdapterView, one text row per bean showing its name;
 * setList swaps the whole list without redrawing, so the caller has to call notifyDataSetChanged
 * afterwards.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.FilesTypesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Names of the attachment types in the "选择附件类型" dialog. The activity handles the item clicks.
 */
public class ChooseListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    /**
     * Starts empty so the dialog shows no rows before setList; a null later passed to setList
     * gives a count of zero.
     */
    List<FilesTypesResponse.ReasonBean> list = new ArrayList<>();

    public ChooseListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<FilesTypesResponse.ReasonBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.text_item, null);
            // The row's TextView itself is the tag, so a recycled row needs no second
            // findViewById.
            convertView.setTag(convertView.findViewById(R.id.text));
        }
        TextView text = (TextView) convertView.getTag();
        text.setText(list.get(position).getName());
        return convertView;
    }
}
