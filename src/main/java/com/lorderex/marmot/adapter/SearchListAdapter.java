/*
 * Backs a list of search result categories, each row showing a label, a count and an icon, and
 * sends a tap to the matching detail screen. The owning screen fills the list with Entity objects,
 * passes in the shared GeneTumorBriefRequest through setRequest, and marks where the search came
 * from with the two flags. bindView reads all of these when a row is clicked. A category with a
 * zero count only shows a toast. A single gene result goes straight to GeneDetailActivity, and any
 * other category opens the activity class stored in its Entity.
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
import android.widget.Toast;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.ui.GeneDetailActivity;
import com.lorderex.marmot.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	/**
	 * setList stores the caller's own reference, so the caller and the adapter share one list.
	 */
	List<Entity> list = new ArrayList<Entity>();
	private Context mContext;
/**
 * This request is forwarded to every screen opened from here and stays null until setRequest is
 * called. The single-gene path reads its gene name, so it must be set before such a row is tapped.
 */
GeneTumorBriefRequest request;
/**
 * When both flags are true, the main page event name wins. In the single-gene path, if neither
 * flag is set, no event is logged.
 */
boolean frommainpage;
boolean fromKnowledgepage;

	public SearchListAdapter(Context c) {

		mInflater = LayoutInflater.from(c);

		this.mContext = c;

	}

	public List<Entity> getList() {
		return list;
	}

	public void setList(List<Entity> list) {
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
		// A null list counts as empty, so the list view draws no rows instead of failing.
		return (null == list ? 0 : list.size());
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids carry no meaning for this adapter.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only a fresh row is inflated. A recycled row keeps its ViewHolder tag, and either way it
		// is rebound below.
		if (null == convertView) {
			convertView = createView(position);
		}

		bindView(convertView, position);

		return convertView;
	}

	private View createView(int position) {

		View convertView = mInflater.inflate(R.layout.search_list_item, null);

		ViewHolder viewHolder = new ViewHolder(convertView);
		convertView.setTag(viewHolder);

		return convertView;
	}

	private void bindView(View v, int position) {
		// createView set this tag, so every view that reaches here carries a ViewHolder.
		final ViewHolder viewHolder = (ViewHolder) v.getTag();
		final Entity entity = list.get(position);
		viewHolder.tvname.setText(entity.getType());
		viewHolder.tvcount.setText("共" + entity.getCount() + "条");
		// res is a drawable resource id. An Entity left at the default 0 gets its background
		// cleared.
		viewHolder.left_img.setBackgroundResource(entity.getRes());
		// Each bind installs a new listener, so a recycled row acts on its current entity rather
		// than the one it showed before.
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// count is an Integer that is unboxed here, so it must be set on every Entity that
				// gets shown. type is read next, so it must be set too.
				if (entity.getCount() != 0) {
					// A single gene result opens the gene detail page directly
					if(entity.getType().equals("基因")&&entity.getCount()==1){
						// For example, the gene label with count 1 skips the category list, while
						// the same label with count 2 falls to the else branch and opens the class
						// in cls.
						if (frommainpage) {
							Utils.keepEvent("index_knowledge_search_gene_detail", "SearchDetailActivity", entity.getEyentnameDetail(), "", "", request.getGENE_NAME(), "", "", "", "", "", "", "");
						} else if (fromKnowledgepage) {
							Utils.keepEvent("knowledge_all_search_result_gene_detail", "SearchDetailActivity", entity.getEyentnameDetail(), "", "", request.getGENE_NAME(), "", "", "", "", "", "", "");
						}
						Intent intent=new Intent(mContext,GeneDetailActivity.class);
						intent.putExtra("GeneTumorBriefRequest", request);
						intent.putExtra("GENE", "");
						mContext.startActivity(intent);
					}
					else {
						// cls must name an Activity for startActivity to launch it. The origin
						// flags are forwarded as extras, so the next screen receives them.
						Intent intent = new Intent(mContext, entity.getCls());
						intent.putExtra("GeneTumorBriefRequest", request);
						intent.putExtra("frommainpage", frommainpage);
						intent.putExtra("fromKnowledgepage", fromKnowledgepage);
						mContext.startActivity(intent);
					}
				} else {
					Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	public void setRequest(GeneTumorBriefRequest request) {
		this.request = request;
	}

	/**
	 * Looks up the row's child views once per inflated row, so later binds skip repeated
	 * findViewById calls.
	 */
	public class ViewHolder {

		public final TextView tvname;
		public final ImageView left_img;
		public final TextView tvcount;
		public final View root;

		public ViewHolder(View root) {
			tvname = (TextView) root.findViewById(R.id.tv_name);
			left_img = (ImageView) root.findViewById(R.id.left_img);
			tvcount = (TextView) root.findViewById(R.id.tv_count);
			this.root = root;

		}

	}

	/**
	 * A plain holder for one result category: display label, hit count, target activity class,
	 * icon resource and event labels.
	 */
	public static class Entity {
		private String type;
		private Integer count;
		private Class<?> cls;
		private int res;
		private String eventName;
		private String eyentnameDetail;

		public String getEyentnameDetail() {
			return eyentnameDetail;
		}

		public void setEyentnameDetail(String eyentnameDetail) {
			this.eyentnameDetail = eyentnameDetail;
		}

		public String getEventName() {
			return eventName;
		}

		public void setEventName(String eventName) {
			this.eventName = eventName;
		}

		public int getRes() {
			return res;
		}

		public void setRes(int res) {
			this.res = res;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public Integer getCount() {
			return count;
		}

		public void setCount(Integer count) {
			this.count = count;
		}

		public Class<?> getCls() {
			return cls;
		}

		public void setCls(Class<?> cls) {
			this.cls = cls;
		}

	}

}
