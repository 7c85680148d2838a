/*
 * Shows up to three photo URLs from a list in a grid, each as an 80 by 80 image. Clicking any
 * thumbnail opens a picker on the full list at that index. The list is set from outside through
 * setmList and may be null, in which case the grid is empty. getView reuses a recycled row when it
 * can and always rebinds it through the ViewHolder stored in its tag.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.utils.Utils;

import java.util.List;

public class QuestionPhotoGridViewAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Photo URLs as given by setmList; this may be null or longer than three, and only the first
     * three are shown.
     */
    private List<String> mList;

    public QuestionPhotoGridViewAdapter(Context context) {
        mContext = context;
    }

    public List<String> getmList() {
        return mList;
    }

    public void setmList(List<String> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // at most three photos are shown
        return mList == null?0:(mList.size() <= 3 ? mList.size() : 3);
    }

    @Override
    public Object getItem(int position) {
        return mList == null?null:mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the grid passes no recycled view; binding runs every time,
        // so a reused row gets its image and click target replaced.
        if(convertView == null){
            convertView = createView(position);
        }
        bindView(convertView, position);
        return convertView;
    }
    private View createView(int position){
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.questionphoto_gridview_item, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        return convertView;
    }
    /**
     * The click handler captures the position and the whole list, so the picker can page through
     * all the photos, not only the three shown.
     */
    private void bindView(final View v, final int position){
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        final String entity = mList.get(position);

        Util.imgload(mContext, entity,80, 80, viewHolder.ivphoto, false);

        viewHolder.ivphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showPicker(mContext, position, mList);
            }
        });
    }
    public class ViewHolder {
        public final SimpleDraweeView ivphoto;
        public final View root;
        public ViewHolder(View root){
            ivphoto = (SimpleDraweeView) root.findViewById(R.id.iv_photo);
            this.root = root;
        }
    }
}
