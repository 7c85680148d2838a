/*
 * Shows the variant strings for one gene as a grid, one string per cell, and opens
 * HotDetailActivity when a cell is tapped. The owner sets the gene, the dot kind and the list
 * before the grid draws. getView inflates a cell only once, keeps its views in a ViewHolder tag,
 * and rebinds the text and click handler on every call. A tap builds a HotdotGetRequest from the
 * gene and the tapped string, logs an event whose key depends on the two origin flags, and starts
 * the detail screen with the request as an Intent extra.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.HotdotGetRequest;
import com.lorderex.marmot.ui.HotDetailActivity;
import com.lorderex.marmot.utils.Utils;

import java.util.List;

public class HotGridViewAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mList;
    private String gene;
    /**
     * If both origin flags are true, frommainpage wins because the click handler tests it first.
     */
    boolean frommainpage;
	boolean fromKnowledgepage;
	/**
	 * Decides which request field gets the tapped string: exactly "CDOT" selects the CDOT setter,
	 * and any other value selects the PDOT setter.
	 */
	private String dot;
	public HotGridViewAdapter(Context context) {
		this.mContext = context;
	}

	public List<String> getmList() {
		return mList;
	}

	public void setmList(List<String> mList) {
		this.mList = mList;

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
		// A null list counts as empty, so the grid shows no cells until setmList is called.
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
		// Only a fresh cell is inflated; a recycled view keeps its holder tag and is just rebound.
		if (convertView == null) {
			convertView = createView(position);
		}
		bindView(convertView, position);
		return convertView;
	}

	private View createView(int position) {
		View convertView = LayoutInflater.from(mContext).inflate(
				R.layout.hot_gridview_item, null);
		ViewHolder viewHolder = new ViewHolder(convertView);		
		convertView.setTag(viewHolder);
		return convertView;
	}

	private void bindView(View v, int position) {
		ViewHolder viewHolder = (ViewHolder) v.getTag();
		// The click listener captures this string, so each cell's listener sends the text the cell
		// was last bound with.
		String entity=mList.get(position);		
		viewHolder.tvtype.setText(entity);
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(mContext,HotDetailActivity.class);
				HotdotGetRequest r=new HotdotGetRequest();
				r.setGENE_NAME(gene);
				// dot is read when the tap happens, so a later setDot changes the field used by
				// existing cells too.
				if(dot.equals("CDOT")){
					r.setCDOT(entity);
				}else{
					r.setPDOT(entity);
				}				
				intent.putExtra("HotdotGetRequest",r);
				// The event key records which screen the grid was opened from; when neither flag
				// is set, the generic knowledge key is used.
				if(frommainpage){
					Utils.keepEvent("index_knowledge_search_hots_detail", "HotListActivity", "热点变异详情", "", "", "", "", "", "", "", "", "", entity);
				}else if(fromKnowledgepage){
					Utils.keepEvent("knowledge_all_search_result_hots_detail", "HotListActivity", "热点变异详情", "", "", "", "", "", "", "", "", "", entity);
				}else{
					Utils.keepEvent("knowledge_hots_detail", "HotListActivity", "热点变异详情", "", "", "", "", "", "", "", "", "", entity);
				}
				mContext.startActivity(intent);
			}
		});
	}
	public void setGene(String gene) {
		this.gene = gene;
	}
	public void setDot(String dot) {
		this.dot = dot;
	}
	public class ViewHolder {
		public final View root;
		public final TextView tvtype;		
		public final ImageView imgline;
		
		public ViewHolder(View root) {
			this.tvtype = (TextView) root.findViewById(R.id.tv_type);			
			this.imgline = (ImageView) root.findViewById(R.id.img_line);
			this.root = root;
		}
	}

}
