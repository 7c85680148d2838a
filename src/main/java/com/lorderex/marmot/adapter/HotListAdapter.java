/*
 * Lists groups of variant strings and nests a grid in every row to show each group's strings. Each
 * group is a HotItem with a heading and its strings. Each bind builds a new HotGridViewAdapter and
 * gives it the gene from setGene, the heading as the dot kind and the item's list, so the heading
 * also decides whether grid taps fill CDOT or PDOT. A row whose string list is empty hides its
 * grid container and attaches no adapter.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class HotListAdapter extends BaseAdapter {	
	private LayoutInflater mInflater = null;
	/**
	 * Starts as an empty list so addItem works before setList; setList replaces the reference.
	 */
	List<HotItem> list = new ArrayList<>();
	private Context mContext;
	String gene;
	public HotListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.mContext=context;
	}	
	public List<HotItem> getList() {
		return list;
	}
	public void setList(List<HotItem> list) {
		this.list = list;
	}

	public void addItem(HotItem item) {
		list.add(item);
	}

	/**
	 * Add a new item in index in the given list
	 * 
	 * @param position
	 *            - The index to add the item at
	 * @param item
	 *            - The item to add
	 */
	public void addItem(int position, HotItem item) {
		list.add(position, item);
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
		View convertView = mInflater.inflate(R.layout.hot_list_item, null);
		ViewHolder viewHolder = new ViewHolder(convertView);
		convertView.setTag(viewHolder);
		return convertView;
	}

	private void bindView(View v, int position) {
		ViewHolder viewHolder = (ViewHolder) v.getTag();
		HotItem entity = list.get(position);
		viewHolder.tvhotname.setText(entity.getName());
		// A new grid adapter on each bind means a recycled row never keeps the previous item's
		// strings or gene.
		HotGridViewAdapter gvadapter=new HotGridViewAdapter(mContext);
		// getList() is dereferenced directly, so each HotItem needs a non-null list; a size of 0
		// hides the whole grid container.
		if(entity.getList().size()>0){
			viewHolder.allview.setVisibility(View.VISIBLE);
			gvadapter.setGene(gene);
			// The heading is passed as the dot kind, so only a heading of exactly "CDOT" sends
			// taps to the CDOT field.
			gvadapter.setDot(entity.getName());
		    gvadapter.setmList(entity.getList());
		    viewHolder.gvchild.setAdapter(gvadapter);
		}else{
			viewHolder.allview.setVisibility(View.GONE);
		}		
		// The row's own listener has an empty body; the grid cells handle the taps that open
		// details.
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
	}


	 /**
	  * Pairs a heading with its strings; the heading doubles as the dot kind for the nested grid.
	  */
	 public static class HotItem {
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

	public class ViewHolder {
		public final View root;
		public final TextView tvhotname;
		public final NoScrollGridView gvchild;
		public final LinearLayout allview;
		public ViewHolder(View root) {
			this.tvhotname = (TextView) root.findViewById(R.id.tv_hotname);
			this.gvchild = (NoScrollGridView) root.findViewById(R.id.gv_child);
			this.allview= (LinearLayout) root.findViewById(R.id.allview);
			this.root = root;
		}
	}
	public void setGene(String gene) {
		this.gene = gene;
	}
}
