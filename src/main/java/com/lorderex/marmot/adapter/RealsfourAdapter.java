/*
 * Fills a list with entries from a RealGetResponse.ReasonBean.FuBean list, showing each entry's
 * follow-up drug text beside a numbered badge. The badge background alternates between two
 * drawables by row. setList replaces the backing list outright, and a null list counts as empty.
 * setMText is a separate helper that styles an MTextView using this adapter's context.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.RealGetResponse;
import com.lorderex.marmot.view.MTextView;

import java.util.ArrayList;
import java.util.List;

public class RealsfourAdapter extends BaseAdapter{
    private LayoutInflater mInflater = null;
    /**
     * Starts as an empty list, so getCount and binding work before setList is called; setList may
     * later replace it with null.
     */
    List<RealGetResponse.ReasonBean.FuBean> list = new ArrayList<RealGetResponse.ReasonBean.FuBean>();
    private Context mContext;

    public RealsfourAdapter(Context context){
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public List<RealGetResponse.ReasonBean.FuBean> getList() {
        return list;
    }

    public void setList(List<RealGetResponse.ReasonBean.FuBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = createView(position);
        }
        bindView(convertView, position);
        return convertView;
    }

    private View createView(int position){
        View convertView = mInflater.inflate(R.layout.realsfour_item, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        return convertView;
    }

    private void bindView(final View v, final int position){
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        final RealGetResponse.ReasonBean.FuBean entity = list.get(position);

        // The badge number is 1-based, so position 0 shows "1" and position 4 shows "5".
        viewHolder.tophead.setText((position+1)+"");

            viewHolder.content.setText(entity.getFollow_up_drug());

        // Even positions use re_img1 and odd positions use re_img2. For example, the third row
        // (position 2) gets re_img1 and the fourth (position 3) gets re_img2. Each bind resets the
        // background, so recycled rows never keep the wrong one.
        if(position%2 == 0){
            viewHolder.tophead.setBackgroundResource(R.drawable.re_img1);
        }
        else if(position%2 == 1){
            viewHolder.tophead.setBackgroundResource(R.drawable.re_img2);
        }
    }

    /**
     * Concatenating with "" turns a null argument into the text "null". The call sets gray text
     * and 10 dp line spacing, then invalidates the view so it redraws with the new settings.
     */
    public void setMText(MTextView mTextView, String s) {
        mTextView.setMText("" + s);
        mTextView.setTextColor(mContext.getResources().getColor(R.color.text_gray_normal));
        mTextView.setLineSpacingDP(10);
        mTextView.invalidate();
    }

    public class ViewHolder{
        public final TextView tophead;
        public final TextView content;
        public final View root;
        public ViewHolder(View root){
            tophead = (TextView) root.findViewById(R.id.top_head);
            content = (TextView) root.findViewById(R.id.content);
            this.root = root;
        }
    }
}
