/*
 * Feeds a grid of drug names whose tiles switch between a selected and an unselected style.
 * Selection is stored on each DrugEntity itself: a tap flips the entity's flag and calls
 * notifyDataSetChanged, and the next bind draws the new style. Whoever holds the same list can
 * therefore read the choices back from the entities. Views are recycled through a ViewHolder tag,
 * so each tile inflates once and is rebound on every getView.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.DrugEntity;

import java.util.List;

public class MedicineSelectGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<DrugEntity>mList;
    private String gene;
    private String dot;

    public MedicineSelectGridViewAdapter(Context context) {
        mContext = context;

    }

    public List<DrugEntity> getmList() {
        return mList;
    }

    public void setmList(List<DrugEntity> mList) {
        // Replaces the reference without notifying the grid, so the caller must call
        // notifyDataSetChanged afterwards.
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than throwing when no list has been set. Otherwise the position must
        // be in range.
        return mList == null ? null: mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id shifts whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = createView(position);
        }
        bindView(convertView, position);
        return convertView;
    }

    private View createView(int position){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View convertView = inflater.inflate(R.layout.medicine_gridview_item, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        return convertView;
    }

    private void bindView(View v, int position) {

        ViewHolder viewHolder = (ViewHolder) v.getTag();
        final DrugEntity entity = mList.get(position);
        viewHolder.tvtype.setText(entity.getAgent_chi());
        // Both branches set the background and the text colour. A recycled tile needs this so it
        // never keeps the previous tile's selected look.
        if(entity.isSelected()){
            viewHolder.tvtype.setBackgroundColor(mContext.getResources().getColor(R.color.blue3));
            viewHolder.tvtype.setTextColor(Color.parseColor("#ffffff"));
        }else{
            viewHolder.tvtype.setBackgroundResource(R.drawable.bg_a5a5a5_rectangle);
            viewHolder.tvtype.setTextColor(Color.parseColor("#898989"));
        }

        // Tapping an item toggles its selection
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The change is made on the shared entity, not on the view. notifyDataSetChanged
                // then rebinds the visible tiles, so this tile picks up the other style.
                entity.setSelected(!entity.isSelected());
                notifyDataSetChanged();

            }
        });

    }

    public void setGene(String gene) {
        this.gene = gene;
    }

    public void setDot(String dot) {
        this.dot = dot;
    }

    public class ViewHolder{
        public final TextView tvtype;
        public final ImageView imgline;
        public final View root;

        public ViewHolder(View root) {
            tvtype = (TextView) root.findViewById(R.id.tv_type);
            imgline = (ImageView) root.findViewById(R.id.img_line);
            this.root = root;
        }
    }
}
