/*
 * Shows chosen genes as grid cells, each with the gene's name and a close icon that drops that
 * gene from the list and redraws the grid. setmList replaces the list outright, while addmList
 * merges new genes in and skips any whose name is already present. The list field is declared
 * below its accessors and starts as null, in which case the grid has no cells.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.GetFeaturesResponse;

import java.util.List;

public class GeneSearchGvAdapter extends BaseAdapter {
    private Context mContext;

    public List<GetFeaturesResponse.ReasonEntity.JylistEntity> getmList() {
        return mList;
    }

    public void setmList(List<GetFeaturesResponse.ReasonEntity.JylistEntity> mList) {
        this.mList = mList;
    }

    /**
     * Merges by comparing names with equals, scanning the current list once for each incoming
     * entry. Existing [A, B] plus incoming [B, C] becomes [A, B, C]. Incoming [C, C] adds C only
     * once, because the first C is already in the list when the second is checked. When the
     * current list is null, the passed list is taken as it is, without that check.
     */
    public void addmList(List<GetFeaturesResponse.ReasonEntity.JylistEntity> mList) {
        if (this.mList != null) {
            for (GetFeaturesResponse.ReasonEntity.JylistEntity jylistEntity : mList) {
                boolean isfound = false;
                for (GetFeaturesResponse.ReasonEntity.JylistEntity entity : this.mList) {
                    if (entity.getJymc().equals(jylistEntity.getJymc().toString())) {
                        isfound = true;
                        break;
                    }
                }
                if (!isfound) {
                    this.mList.add(jylistEntity);
                }
            }
        } else {
            this.mList = mList;
        }
    }

    private List<GetFeaturesResponse.ReasonEntity.JylistEntity> mList;

    public GeneSearchGvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of indexing when no list has been set.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift when a gene is removed.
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

        final ViewHolder viewHolder = new ViewHolder(convertView);

        convertView.setTag(viewHolder);
        return convertView;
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

    private void bindView(View v, final int position) {
        final ViewHolder viewHolder = (ViewHolder) v.getTag();
        final GetFeaturesResponse.ReasonEntity.JylistEntity entity = mList.get(position);

        viewHolder.tvname.setText(entity.getJymc());
        viewHolder.imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the entity bound to this cell rather than an index, so the gene shown is
                // the one removed even after earlier removals have shifted positions.
                // notifyDataSetChanged then redraws the grid without it.
                mList.remove(entity);
                notifyDataSetChanged();
            }
        });
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


}
