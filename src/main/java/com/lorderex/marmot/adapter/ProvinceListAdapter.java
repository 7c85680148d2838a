/*
 * Shows province names for single selection. Tapping a row stores that province's name in selected
 * and redraws the list, so the matching row is tinted blue3 with its arrow shown while the others
 * are grey. The tap then passes the entity to ProvinceListActivity. selected can also be preset
 * through setSelected, and because it holds a name rather than a position, the highlight follows
 * the name wherever that row appears.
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
import com.lorderex.marmot.network.ProvincesListResponse;
import com.lorderex.marmot.ui.ProvinceListActivity;

import java.util.ArrayList;
import java.util.List;

public class ProvinceListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    List<ProvincesListResponse.ReasonEntity> list = new ArrayList<>();

    /**
     * Matching is by name. Null highlights no row, and two provinces with the same name would both
     * be highlighted.
     */
    private String selected;

    private Context mContext;

    public ProvinceListAdapter(Context mContext) {

        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }


    public List<ProvincesListResponse.ReasonEntity> getList() {
        return list;
    }


    public void setList(List<ProvincesListResponse.ReasonEntity> list) {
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
        // Every row reports id 0.
        return 0;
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
        View root = mInflater.inflate(R.layout.category_list_item, null);
        ViewHolder holder = new ViewHolder(root);
        root.setTag(holder);
        return root;
    }


    private void bindView(View v, int position) {
        ViewHolder holder = (ViewHolder) v.getTag();

        final ProvincesListResponse.ReasonEntity entity = list.get(position);

        holder.tvname.setText(entity.getProvince_name());

        // getProvince_name must be non-null here. When selected is null, equals returns false and
        // the row is drawn unselected.
        if (entity.getProvince_name().equals(selected)) {
            holder.tvname.setTextColor(mContext.getResources().getColor(R.color.blue3));
            holder.imgarrow.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the arrow's space, so names stay aligned in both states.
            holder.tvname.setTextColor(Color.parseColor("#888888"));
            holder.imgarrow.setVisibility(View.INVISIBLE);
        }


        // Replaced on every bind so that a recycled row reports its current entity and not its
        // previous one.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before notifyDataSetChanged so the redraw already sees
                // it. The callback that follows casts the context, so the adapter must be created
                // with a ProvinceListActivity.
                selected = entity.getProvince_name();
                notifyDataSetChanged();

                ((ProvinceListActivity)mContext).selected(entity);

            }
        });


    }

    public class ViewHolder {

        public final TextView tvname;
        public final ImageView imgarrow;

        public final View root;

        public ViewHolder(View root) {

            imgarrow = (ImageView) root.findViewById(R.id.img_arrow);
            tvname = (TextView) root.findViewById(R.id.tv_name);

            this.root = root;
        }
    }
}
