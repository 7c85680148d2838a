/*
 * Shows genes as grid cells that switch between selected and unselected when tapped. The selected
 * flag lives on each gene entity rather than in the adapter, so the state survives redraws and the
 * host can read it back from the list. bindView paints a selected cell with the accent background
 * and white text, and an unselected one with a drawable background and grey text. Each tap flips
 * the flag and redraws the grid.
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
import com.lorderex.marmot.network.GeneListResponse;

import java.util.List;

public class GeneSelectGridViewAdapter extends BaseAdapter {
    private Context mContext;

    public List<GeneListResponse.ReasonEntity> getmList() {
        return mList;
    }

    public void setmList(List<GeneListResponse.ReasonEntity> mList) {
        this.mList = mList;
    }

    private List<GeneListResponse.ReasonEntity> mList;
    private String dot;
    private String gene;


    public GeneSelectGridViewAdapter(Context mContext) {
        this.mContext = mContext;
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
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.hot_gridview_item, null);

        final ViewHolder viewHolder = new ViewHolder(convertView);

        convertView.setTag(viewHolder);
        return convertView;
    }

    public class ViewHolder {

        public final TextView tvtype;
        public final ImageView imgline;
        public final View root;

        public ViewHolder(View root) {
            tvtype = (TextView) root.findViewById(R.id.tv_type);
            imgline = (ImageView) root.findViewById(R.id.img_line);
            this.root = root;
        }
    }

    private void bindView(final View v, final int position) {
        final ViewHolder viewHolder = (ViewHolder) v.getTag();
        final GeneListResponse.ReasonEntity entity = mList.get(position);
        viewHolder.tvtype.setText(entity.getGene_name());
        // Both branches set the background and the text color, so a recycled cell loses the look
        // of the gene it showed before.
        if (entity.isSelected()) {
            viewHolder.tvtype.setBackgroundColor(mContext.getResources().getColor(R.color.blue3));
            viewHolder.tvtype.setTextColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.tvtype.setBackgroundResource(R.drawable.bg_a5a5a5_rectangle);
            viewHolder.tvtype.setTextColor(Color.parseColor("#898989"));
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flipping the entity's own flag ties the change to the gene rather than the cell.
                // notifyDataSetChanged then rebinds the cells so the new look shows.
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
}
