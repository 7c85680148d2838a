/*
 * Supplies rows for a list of drug entries. getView reuses a row view when the list widget passes
 * one back; otherwise createView inflates the row layout and tags it with a ViewHolder, and
 * bindView then fills that holder from the DrugEntity at the position. Two flags set by the host
 * screen choose which analytics event a row tap records before the detail screen opens. Row text
 * colour rotates by position so neighbouring rows differ.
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
import com.lorderex.marmot.network.DrugEntity;
import com.lorderex.marmot.ui.MedicineDetailActivity;
import com.lorderex.marmot.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MedicineListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * Backing data, replaced whole by setList. If a caller passes null here, getCount reports zero
     * rows.
     */
    List<DrugEntity> list = new ArrayList<>();

    /**
     * When true, a tap logs the main-page search event. It is checked before fromKnowledgepage, so
     * if both flags are set only this event is logged.
     */
    boolean frommainpage;
    boolean fromKnowledgepage;

    public MedicineListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public List<DrugEntity> getList() {
        return list;
    }

    /**
     * Swaps the reference only and does not notify the view, so callers must call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setList(List<DrugEntity> list) {
        this.list = list;
    }

    public boolean isFrommainpage() {
        return frommainpage;
    }

    public void setFrommainpage(boolean frommainpage) {
        this.frommainpage = frommainpage;
    }

    public boolean isFromKnowledgepage() {
        return fromKnowledgepage;
    }

    public void setFromKnowledgepage(boolean fromKnowledgepage) {
        this.fromKnowledgepage = fromKnowledgepage;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries the ViewHolder tag from createView, so inflation and
        // findViewById lookups happen once per row view, not once per bind.
        if(convertView==null){
            convertView = createView(position);
        }
        // Binding runs for new and recycled views alike, so every text, listener and colour set in
        // bindView overwrites whatever the previous row left behind.
        bindView(convertView, position);
        return convertView;
    }

    private View createView(int position){
        View convertView = mInflater.inflate(R.layout.medicine_list_item, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        return convertView;
    }

    private void bindView(View v, int position) {


        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // Declared final so the click listener created below captures this row's entity. A
        // recycled view gets a fresh listener on each bind, so a tap always acts on the row now
        // shown.
        final DrugEntity entity = list.get(position);
        viewHolder.tvname.setText(entity.getGene_name());
        viewHolder.tvmedicinename.setText(entity.getAgent_chi());
        viewHolder.tvdescription.setText(entity.getFda());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext, MedicineDetailActivity.class);
                // The entity travels whole as an extra under the key DrugEntity, and the detail
                // screen must read it back with that same key.
                intent.putExtra("DrugEntity", entity);

                if (frommainpage){
                    Utils.keepEvent("index_knowledge_search_result_meds_detail",
                            "MedicineListActivity",
                            "药物详情", "", "", "", "", "", "", "", "", "", entity.getAgent_chi());
                }else if (fromKnowledgepage){
                    Utils.keepEvent("knowledge_all_search_result_meds_detail",
                            "MedicineListActivity",
                            "药物详情", "", "", "", "", "", "", "", "", "", entity.getAgent_chi());
                }

                // Launched from the adapter's context after the event, if any, has been recorded.
                mContext.startActivity(intent);
            }
        });

        // Rows cycle through three accent colours
        if (position%3==0){
            // Positions are non-negative, so position%3 always matches exactly one branch. For
            // example, position 4 gives 4%3=1 and takes the second colour, while positions 0, 3
            // and 6 share the first. All three coloured views in a row get the same value.
            viewHolder.namecolor.setTextColor(Color.parseColor("#259DF6"));
            viewHolder.medicinenamecolor.setTextColor(Color.parseColor("#259DF6"));
            viewHolder.descriptioncolor.setTextColor(Color.parseColor("#259DF6"));
        }else if (position%3==1){
            viewHolder.namecolor.setTextColor(Color.parseColor("#ff9b00"));
            viewHolder.medicinenamecolor.setTextColor(Color.parseColor("#ff9b00"));
            viewHolder.descriptioncolor.setTextColor(Color.parseColor("#ff9b00"));
        }else if (position%3==2){
            viewHolder.namecolor.setTextColor(Color.parseColor("#449d5c"));
            viewHolder.medicinenamecolor.setTextColor(Color.parseColor("#449d5c"));
            viewHolder.descriptioncolor.setTextColor(Color.parseColor("#449d5c"));
        }
    }

    /**
     * Caches the row's views so bindView can reach them without repeated lookups. The tv fields
     * receive text, while the three colour fields only receive the rotating text colour.
     */
    public class ViewHolder{
        public final TextView tvname;
        public final TextView tvmedicinename;
        public final TextView tvdescription;
        public final TextView namecolor;
        public final TextView medicinenamecolor;
        public final TextView descriptioncolor;
        public final View root;

        public ViewHolder(View root) {
            tvname = (TextView) root.findViewById(R.id.tv_name);
            tvmedicinename = (TextView) root.findViewById(R.id.tv_medicinename);
            tvdescription = (TextView) root.findViewById(R.id.tv_description);
            namecolor = (TextView) root.findViewById(R.id.namecolor);
            medicinenamecolor = (TextView) root.findViewById(R.id.medicinenamecolor);
            descriptioncolor = (TextView) root.findViewById(R.id.descriptioncolor);
            this.root = root;
        }
    }
}
