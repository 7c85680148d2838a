/*
 * Backs an expandable list of trial groups, each holding child trials. getGroupView writes the
 * group name, and getChildView writes a trial's name and then hands the row to bindChild, which
 * subclasses override to change the icon and what a tap does. The tick state lives on each child
 * bean, not in the adapter or the row, so it survives row recycling. setList does not redraw, so
 * callers notify after it.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.AllMyTrialsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Trials grouped by their ReasonBean. Tapping a trial ticks or unticks it (its isclick flag), so
 * MyTrialsActivity can submit the ticked trial codes.
 */
public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

    protected Context mContext;
    /**
     * Built once from the constructor's context and reused for every group and child row.
     */
    private LayoutInflater mInflater;
    /**
     * Never null: MyTrialsActivity iterates it before anything is loaded.
     */
    private List<AllMyTrialsResponse.ReasonBean> list = new ArrayList<>();

    public MyExpandableListViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public List<AllMyTrialsResponse.ReasonBean> getList() {
        return list;
    }

    /**
     * A null list is kept as an empty one.
     */
    public void setList(List<AllMyTrialsResponse.ReasonBean> list) {
        this.list = list == null ? new ArrayList<AllMyTrialsResponse.ReasonBean>() : list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having no children, so it expands to nothing.
        List<AllMyTrialsResponse.ReasonBean.ChildListBean> children = list.get(groupPosition).getChildList();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Group and child ids are plain positions, which is why ids are reported as not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.trials_group_item, null);
            // The group row's TextView is stored as the tag itself, while child rows use a
            // ChildViewHolder.
            convertView.setTag(convertView.findViewById(R.id.text));
        }
        TextView text = (TextView) convertView.getTag();
        text.setText(list.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.trials_child_item, null);
            convertView.setTag(new ChildViewHolder(convertView));
        }
        ChildViewHolder vh = (ChildViewHolder) convertView.getTag();
        // The child bean is looked up again on every bind, so a recycled row always shows the bean
        // at its current position.
        AllMyTrialsResponse.ReasonBean.ChildListBean child = list.get(groupPosition).getChildList().get(childPosition);
        vh.tvname.setText(child.getName());
        // Subclass hook: the name is already set here, so overrides only decide the icon and the
        // click.
        bindChild(vh, child);
        return convertView;
    }

    /**
     * Shows the tick and toggles it on tap. Both states set the icon, so a recycled row never keeps
     * another trial's tick.
     */
    protected void bindChild(ChildViewHolder vh, final AllMyTrialsResponse.ReasonBean.ChildListBean child) {
        vh.imgarrow.setBackgroundResource(child.isclick() ? R.drawable.select_icon : R.drawable.unselect_icon);
        vh.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the bean's flag and then notifying redraws the row through bindChild,
                // which sets the icon from the new value: an unticked trial shows select_icon
                // after one tap and unselect_icon after a second.
                child.setIsclick(!child.isclick());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds a child row's views; root is the whole row, which takes the click in bindChild.
     */
    public class ChildViewHolder {
        public final View root;
        public final TextView tvname;
        public final ImageView imgarrow;

        public ChildViewHolder(View root) {
            this.tvname = (TextView) root.findViewById(R.id.tv_name);
            this.imgarrow = (ImageView) root.findViewById(R.id.img_arrow);
            this.root = root;
        }
    }
}
