package com.lorderex.marmot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderex.marmot.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of tag names; each cell's close button removes its tag. The list starts null, which
 * BookActivity reads as "tags not loaded yet".
 */
public class BookViewAdapter extends BaseAdapter {

    protected Context mContext;

    protected List<String> mList;

    public BookViewAdapter(Context context) {
        mContext = context;
    }

    public List<String> getmList() {
        return mList;
    }

    public void setmList(List<String> mList) {
        this.mList = mList;
    }

    /**
     * Appends one tag, creating the list when none is set yet.
     */
    public void addList(String tag) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(tag);
    }

    /**
     * Removes the tag at position and redraws the grid.
     */
    protected void remove(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView(position);
        }
        bindView(convertView, position);
        return convertView;
    }

    private View createView(int position) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.gene_search_gridview_item, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        return convertView;
    }

    private void bindView(View v, final int position) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        viewHolder.tvname.setText(mList.get(position));
        // The listener is replaced on every bind, so a recycled cell removes its current position.
        viewHolder.imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove(position);
            }
        });
    }

    public class ViewHolder {
        public final TextView tvname;
        public final ImageView imgclose;
        public final View root;

        public ViewHolder(View root) {
            tvname = (TextView) root.findViewById(R.id.tv_name);
            imgclose = (ImageView) root.findViewById(R.id.img_close);
            this.root = root;
        }
    }
}
