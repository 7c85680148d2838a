/*
 * Lists treatment method names, one per row, using a single text item layout. getView reuses a
 * recycled row when one is given, or inflates a new row and stores a ViewHolder as its tag, then
 * bindView writes the method text and a click listener. Tapping a row passes that method's text to
 * the hosting screen, but only when the adapter's context is a CureMethodListActivity. In any
 * other context taps do nothing.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.GetTestMethodResponse;
import com.lorderex.marmot.ui.CureMethodListActivity;

import java.util.ArrayList;
import java.util.List;

public class CureMethodListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;

    List<GetTestMethodResponse.ReasonBean> list = new ArrayList<GetTestMethodResponse.ReasonBean>();
    private Context mContext;

    public CureMethodListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public List<GetTestMethodResponse.ReasonBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference without redrawing. A null list makes getCount report zero
     * rows.
     */
    public void setList(List<GetTestMethodResponse.ReasonBean> list) {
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
        View convertView = mInflater.inflate(R.layout.text_item, null);

        final ViewHolder viewHolder = new ViewHolder(convertView);

        convertView.setTag(viewHolder);
        return convertView;
    }

    public class ViewHolder {

        public final TextView text;
        public final View root;

        public ViewHolder(View root) {
            text = (TextView) root.findViewById(R.id.text);
            this.root = root;
        }
    }

    private void bindView(View v, int position) {
        final ViewHolder viewHolder = (ViewHolder) v.getTag();
        final GetTestMethodResponse.ReasonBean entity = list.get(position);

        viewHolder.text.setText(entity.getTreatment_method());

        // A new listener is set on every bind, so a recycled row reports the entry it now shows
        // and not the one it was inflated for.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof CureMethodListActivity) {
                    ((CureMethodListActivity) mContext).selected(entity.getTreatment_method());
                }
            }
        });
    }

}
