/*
 * Shows city names in a list where one city, tracked by name in a single selected field, is
 * highlighted with an accent color and a visible arrow, while the others are grey with the arrow
 * hidden. getView reuses a recycled row or inflates a new one tagged with a ViewHolder, and
 * bindView then fills it. Tapping a row records that city as selected, redraws the list and passes
 * the entity to the hosting CityListActivity, so the adapter has to be built with that activity as
 * its context.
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
import com.lorderex.marmot.network.CityListResponse;
import com.lorderex.marmot.ui.CityListActivity;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    List<CityListResponse.ReasonEntity> list = new ArrayList<CityListResponse.ReasonEntity>();
    /**
     * Name of the highlighted city. Rows are matched against it by city name, so a null value
     * highlights no row.
     */
    private String selected;
    private Context mContext;

    public CityListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public List<CityListResponse.ReasonEntity> getList() {
        return list;
    }

    /**
     * Keeps the list reference passed in and does not redraw, so callers call notifyDataSetChanged
     * afterwards.
     */
    public void setList(List<CityListResponse.ReasonEntity> list) {
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView(position);
        }

        bindView(convertView, position);
        return convertView;
    }

    private View createView(int position) {
        View convertView = mInflater.inflate(R.layout.category_list_item, null);

        final ViewHolder viewHolder = new ViewHolder(convertView);

        convertView.setTag(viewHolder);
        return convertView;
    }

    public class ViewHolder {

        public final ImageView imgarrow;
        public final TextView tvname;
        public final View root;

        public ViewHolder(View root) {
            imgarrow = (ImageView) root.findViewById(R.id.img_arrow);
            tvname = (TextView) root.findViewById(R.id.tv_name);
            this.root = root;
        }
    }

    private void bindView(View v, int position) {
        final ViewHolder viewHolder = (ViewHolder) v.getTag();
        final CityListResponse.ReasonEntity entity = list.get(position);

        viewHolder.tvname.setText(entity.getCity_name());
        // Both branches set the color and the arrow visibility, because a recycled row may still
        // carry the highlight of the city it showed before.
        if (entity.getCity_name().equals(selected)) {
            viewHolder.tvname.setTextColor(mContext.getResources().getColor(R.color.blue3));
            viewHolder.imgarrow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvname.setTextColor(Color.parseColor("#888888"));
            viewHolder.imgarrow.setVisibility(View.INVISIBLE);
        }

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting selected before notifyDataSetChanged lets the redraw move the highlight:
                // the old row falls into the grey branch and this row into the accent branch.
                selected = entity.getCity_name();
                notifyDataSetChanged();
                ((CityListActivity) mContext).selected(entity);
            }
        });
    }

}
