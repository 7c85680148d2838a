/*
 * Lists DrugreverseListResponse.ReasonEntity results, one per row, showing the values of getDrug,
 * getSnp_rs_id and getDefining_change. A tap opens MetabolizeDetailActivity with the entity
 * attached. Rows are built once by createView, cached in a ViewHolder tag, and refilled by
 * bindView every time getView runs, including for recycled views. Label colour rotates through
 * three values by position.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.DrugreverseListResponse;
import com.lorderex.marmot.ui.MetabolizeDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MetabolizeSearchListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * Backing rows. setList replaces this reference without notifying, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    List<DrugreverseListResponse.ReasonEntity> list = new ArrayList<>();

    public MetabolizeSearchListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public List<DrugreverseListResponse.ReasonEntity> getList() {
        return list;
    }

    public void setList(List<DrugreverseListResponse.ReasonEntity> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list widget asks for no rows and getItem and
        // bindView are not reached for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // Only a view that has never been built is inflated. A recycled view already holds its
            // ViewHolder tag from createView.
            convertView = createView(position);
        }
        bindView(convertView, position);
        return convertView;
    }

    private View createView(int position){
        View convertView = mInflater.inflate(R.layout.metabolize_search_list_item, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        return convertView;
    }

    private void bindView(View v, int position) {


        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // Final so the anonymous listener below captures this row's entity. The listener is
        // replaced on every bind, so recycled rows open the item they now show.
        final DrugreverseListResponse.ReasonEntity entity = list.get(position);
        viewHolder.tvmedicinename.setText(entity.getDrug());
        viewHolder.tvmetabolize.setText(entity.getSnp_rs_id());
        viewHolder.tv_genetype.setText(entity.getDefining_change());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MetabolizeDetailActivity.class);
                // The stored value is this row's ReasonEntity, and the detail screen must read it
                // back with this exact key string.
                intent.putExtra("DrugreverseListResponse.PersonInfoEntity", entity);
                mContext.startActivity(intent);

            }
        });
        // Rows cycle through three accent colours
        if (position % 3 == 0) {

            // The colour is chosen by position%3; for example, row 5 gives 5%3=2 and uses the
            // third colour. The three views coloured here take colour only, while text goes to
            // tvmedicinename, tvmetabolize and tv_genetype.
            viewHolder.tv_medicinename_color.setTextColor(Color.parseColor("#259DF6"));
            viewHolder.tv_metabolize_color.setTextColor(Color.parseColor("#259DF6"));
            viewHolder.tv_gene_type.setTextColor(Color.parseColor("#259DF6"));
        } else if (position % 3 == 1) {

            viewHolder.tv_medicinename_color.setTextColor(Color.parseColor("#ff9b00"));
            viewHolder.tv_metabolize_color.setTextColor(Color.parseColor("#ff9b00"));
            viewHolder.tv_gene_type.setTextColor(Color.parseColor("#ff9b00"));
        } else if (position % 3 == 2) {

            viewHolder.tv_medicinename_color.setTextColor(Color.parseColor("#449d5c"));
            viewHolder.tv_metabolize_color.setTextColor(Color.parseColor("#449d5c"));
            viewHolder.tv_gene_type.setTextColor(Color.parseColor("#449d5c"));
        }

    }

    /**
     * Holds the row's six TextViews: three that take text and three that take only the rotating
     * colour, each looked up once when the row is created.
     */
    public class ViewHolder{
        public final TextView tvmedicinename;
        public final TextView tvmetabolize;
        public final TextView tv_medicinename_color;
        public final TextView tv_metabolize_color;
        public final TextView tv_gene_type;
        public final TextView tv_genetype;
        public final View root;

        public ViewHolder(View root) {
            tvmedicinename = (TextView) root.findViewById(R.id.tv_medicinename);
            tvmetabolize = (TextView) root.findViewById(R.id.tv_metabolize);
            tv_medicinename_color = (TextView) root.findViewById(R.id.tv_medicinename_color);
            tv_metabolize_color = (TextView) root.findViewById(R.id.tv_metabolize_color);
            tv_gene_type = (TextView) root.findViewById(R.id.tv_gene_type);
            tv_genetype = (TextView) root.findViewById(R.id.tv_genetype);
            this.root = root;
        }
    }
}
