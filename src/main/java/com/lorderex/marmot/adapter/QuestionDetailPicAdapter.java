/*
 * Feeds a list of picture urls to a list view, loading each into its row's drawee view and opening
 * the shared viewer on tap. The viewer receives the whole url list with the tapped position, so it
 * can page through every picture. setList does not notify; the caller redraws after it.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.utils.HardWare;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.utils.Utils;

import java.util.List;

/**
 * All pictures of a question or an answer, one full-width picture per row. Tapping one opens it
 * in the viewer.
 */
public class QuestionDetailPicAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Null until setList; getCount and getItem both treat null as no pictures.
     */
    private List<String> mList;

    public QuestionDetailPicAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<String> list) {
        this.mList = list;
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
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.questionphoto_gridview_item, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        return convertView;
    }

    private void bindView(View v, final int position) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // Requested at the screen's width in dp, with a 4:3 height.
        int w = Util.px2dp(mContext, HardWare.getScreenWidth(mContext));
        // The width is worked out again on each bind. If Util.px2dp gives 411, the request is 411
        // wide and 1233/4 high, which integer division truncates to 308.
        Util.imgload(mContext, mList.get(position), w, w * 3 / 4, viewHolder.ivphoto, false);
        viewHolder.ivphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the adapter's own list, not a copy made here, together with the index
                // this row was bound at.
                Utils.showPicker(mContext, position, mList);
            }
        });
    }

    public class ViewHolder {
        public final SimpleDraweeView ivphoto;
        public final View root;

        public ViewHolder(View root) {
            ivphoto = (SimpleDraweeView) root.findViewById(R.id.iv_photo);
            this.root = root;
        }
    }
}
