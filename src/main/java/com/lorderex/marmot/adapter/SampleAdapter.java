/*
 * Backs a RecyclerView of named sections, each holding a list of strings shown in a nested,
 * non-scrolling grid. On each bind, a new HotGridViewAdapter is made for the section's grid and
 * handed the shared gene, the section name and the source-page flags along with the strings.
 * Sections with an empty string list are hidden. getItemViewType only returns TYPE_ITEM, so every
 * holder is an ItemViewHolder. The list is changed through setList and addItem without any notify
 * call, so callers must refresh the RecyclerView themselves.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Sections in display order. getItemCount reads its size directly, so this must not be set to
     * null.
     */
    List<HotItem> list = new ArrayList<HotItem>();
    boolean frommainpage;
    boolean fromKnowledgepage;
    boolean moreGone;
    String gene;
    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public SampleAdapter(Context context){
        super();
        this.mContext = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public boolean isFromKnowledgepage() {
        return fromKnowledgepage;
    }

    public void setFromKnowledgepage(boolean fromKnowledgepage) {
        this.fromKnowledgepage = fromKnowledgepage;
    }

    public List<HotItem> getList() {
        return list;
    }

    public void setList(List<HotItem> list) {
        this.list = list;
    }

    /**
     * Appends at the end. The adapter is not notified here, so the caller has to call a notify
     * method afterwards.
     */
    public void addItem(HotItem entity) {
        list.add(entity);
    }

    /**
     * Inserts at position and shifts later sections down, for example inserting at 0 pushes the
     * old first section to index 1. As with the other overload, the caller must notify the
     * RecyclerView.
     */
    public void addItem(int position, HotItem entity) {
        list.add(position, entity);
    }

    public boolean isFrommainpage() {
        return frommainpage;
    }

    public void setFrommainpage(boolean frommainpage) {
        this.frommainpage = frommainpage;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    public void setGene(String gene) {
        this.gene = gene;
    }

    public String getGene() {
        return gene;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder){
            final HotItem entity = list.get(position);
            ((ItemViewHolder) holder).tvhotname.setText(entity.getName());
            // A fresh child adapter is made on every bind, so the gene and page flags set on this
            // adapter take effect the next time a section is bound.
            HotGridViewAdapter gvadapter = new HotGridViewAdapter(mContext);

            // Both visibility branches are set because holders are recycled. A hidden holder
            // reused for a non-empty section has to be made visible again.
            if(entity.getList().size() > 0) {
                ((ItemViewHolder) holder).allview.setVisibility(View.VISIBLE);

                gvadapter.setGene(gene);
                // The section name goes to the child adapter through setDot.
                gvadapter.setDot(entity.getName());
                gvadapter.setFrommainpage(frommainpage);
                gvadapter.setFromKnowledgepage(fromKnowledgepage);
                gvadapter.setmList(entity.getList());
                ((ItemViewHolder) holder).gvchild.setAdapter(gvadapter);
            }
            else{
                ((ItemViewHolder) holder).allview.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than TYPE_ITEM. That never happens here, since
        // getItemViewType returns only TYPE_ITEM.
        RecyclerView.ViewHolder holder = null;
        if(viewType == TYPE_ITEM){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_list_item, null);
            // The row is inflated without a parent, so it gets no layout params from the
            // RecyclerView. Setting them here makes it fill the width and wrap its height.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        public final TextView tvhotname;
        public final NoScrollGridView gvchild;
        public final LinearLayout allview;

        public ItemViewHolder(View view){
            super(view);
            tvhotname = (TextView) view.findViewById(R.id.tv_hotname);
            gvchild = (NoScrollGridView) view.findViewById(R.id.gv_child);
            allview = (LinearLayout) view.findViewById(R.id.allview);
        }
    }

    /**
     * Stored here, but nothing shown in this adapter reads it.
     */
    public void setMoreGone(boolean moreGone) {
        this.moreGone = moreGone;
    }

    /**
     * One section: a display name and the strings listed in its grid. Binding calls size() on the
     * list, so it must be set before the section is shown.
     */
    public static class HotItem{
        private String name;
        private List<String> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }

}
