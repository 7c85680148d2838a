/*
 * Lists genes by name and description, each row with a side strip colored by its position in a
 * repeating cycle of three colors. getView recycles or inflates a row carrying a ViewHolder, then
 * bindView fills the text, sets a click listener and picks the strip color. A tap opens
 * GeneDetailActivity with the gene name under the extra key GENE. Before that, it logs a tracking
 * event through Utils.keepEvent whose name depends on which of two screen flags is set. The host
 * sets the flags as plain fields before rows are tapped.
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
import com.lorderex.marmot.network.GeneListResponse;
import com.lorderex.marmot.ui.GeneDetailActivity;
import com.lorderex.marmot.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GeneListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;

    List<GeneListResponse.ReasonEntity> list = new ArrayList<GeneListResponse.ReasonEntity>();
    private Context mContext;
    /**
     * Set by the host to mark the main page as the origin. It is checked before fromKnowledgepage,
     * so when both are true only the main page event is logged.
     */
    boolean frommainpage;
    /**
     * Marks the knowledge search page as the origin. When neither flag is set, a tap opens the
     * detail screen without logging any event.
     */
    boolean fromKnowledgepage;

    public GeneListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public List<GeneListResponse.ReasonEntity> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference and does not redraw. A null list gives zero rows.
     */
    public void setList(List<GeneListResponse.ReasonEntity> list) {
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
        View convertView = mInflater.inflate(R.layout.gene_list_item3, null);

        final ViewHolder viewHolder = new ViewHolder(convertView);

        convertView.setTag(viewHolder);
        return convertView;
    }

    public class ViewHolder {

        public final TextView tvname;
        public final TextView tvdescription;
        public final TextView leftcolor;
        public final View root;

        public ViewHolder(View root) {
            tvname = (TextView) root.findViewById(R.id.tv_name);
            tvdescription = (TextView) root.findViewById(R.id.tv_description);
            leftcolor = (TextView) root.findViewById(R.id.leftcolor);
            this.root = root;
        }
    }

    private void bindView(View v, int position) {
        final ViewHolder viewHolder = (ViewHolder) v.getTag();
        final GeneListResponse.ReasonEntity entity = list.get(position);

        viewHolder.tvname.setText(entity.getGene_name());
        viewHolder.tvdescription.setText(entity.getCancer_des_chi());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gene name is the only extra passed, so the detail screen identifies the gene
                // by name alone.
                Intent it = new Intent(mContext, GeneDetailActivity.class);
                it.putExtra("GENE", entity.getGene_name());
                if (frommainpage) {
                    Utils.keepEvent("index_knowledge_search_gene_detail", "GeneListActivity", "基因详情", "", "", entity.getGene_name(), "", "", "", "", "", "", "");
                } else if (fromKnowledgepage) {
                    Utils.keepEvent("knowledge_all_search_result_gene_detail", "SearchDetailActivity", "基因详情", "", "", entity.getGene_name(), "", "", "", "", "", "", "");
                }
                mContext.startActivity(it);
            }
        });

//        设置颜色
        if (position % 3 == 0) {
            // Strip color follows the position, not the gene, and cycles every three rows.
            // Position 4 gives 4 % 3 = 1 and takes the second color below; position 6 gives 0 and
            // takes this one. Since every remainder has a branch, a recycled row always gets its
            // strip color reset.
            viewHolder.leftcolor.setBackgroundColor(Color.parseColor("#259cf3"));
        } else if (position % 3 == 1) {
            viewHolder.leftcolor.setBackgroundColor(Color.parseColor("#f6a002"));
        } else if (position % 3 == 2) {
            viewHolder.leftcolor.setBackgroundColor(Color.parseColor("#49a25f"));
        }
    }


}
