/*
 * Feeds a list of tumor entries into a ListView, one row per entry, showing its tumor type and
 * somatic variation text beside a colored stripe. getView inflates a row only when no recycled
 * view is offered, and caches the row's child views in a ViewHolder stored as the view tag.
 * bindView then rewrites the text, stripe color and click handler on every call. Tapping a row
 * opens CaDetailActivity with the entry as an extra. The two source flags set by the caller decide
 * which analytics event, if any, is logged first.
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
import com.lorderex.marmot.network.TumorListResponse;
import com.lorderex.marmot.ui.CaDetailActivity;
import com.lorderex.marmot.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CaListAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	List<TumorListResponse.ReasonEntity> list= new ArrayList<>();
	private Context mContext;
	/**
	 * 构建适配器
	 * 
	 */
	public CaListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}

	

	public List<TumorListResponse.ReasonEntity> getList() {
		return list;
	}



	/**
	 * Only swaps the reference, so nothing is redrawn until the caller invokes
	 * notifyDataSetChanged.
	 */
	public void setList(List<TumorListResponse.ReasonEntity> list) {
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



	boolean  frommainpage;
	boolean fromKnowledgepage;

	/**
	 * A null list counts as empty, so the view shows no rows instead of failing here.
	 */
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
		if (convertView == null) {
			convertView = createView(position);
		}
		//直接复用已经存在的view对象，完成数据的绑定
		bindView(convertView, position);

		return convertView;
	}

	/**
	 * 这个方法创建一个view对象
	 * 
	 * @param index
	 * @return view
	 */
	private View createView(final int index) {
		// Inflating with a null parent means the root layout parameters from the row XML are not
		// applied.
		View view = mInflater.inflate(R.layout.ca_list_item,
				null);

		ViewHolder vh = new ViewHolder(view);
		view.setTag(vh);
		return view;
	}
	public class ViewHolder{
		public final View root;
		public final TextView tvname;
		public final TextView colorline;
	     public final TextView tvdescription;
		public ViewHolder(View root) {
			this.tvname = (TextView) root.findViewById(R.id.tv_name);
			this.tvdescription = (TextView) root.findViewById(R.id.tv_description);


			this.colorline = (TextView) root.findViewById(R.id.colorline);
			this.root = root;
		}
	}

	/**
	 * 这个方法为指定布局view对象添加数据
	 * 
	 * @param v
	 * @param index
	 */
	private void bindView(View v, final int index) {
		ViewHolder vh = (ViewHolder) v.getTag();
		final TumorListResponse.ReasonEntity entity = list.get(index);
		vh.tvname.setText(entity.getTumor_type_chi());
		vh.tvdescription.setText(entity.getSomatic_variations_chi());

		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final Intent intent = new Intent(mContext,CaDetailActivity.class);
				intent.putExtra("TumorListResponse.PersonInfoEntity", entity);
				// frommainpage is tested first, so if both flags are true only the main-page event
				// is logged; with neither set, the detail page opens without logging.
				if(frommainpage){
					 Utils.keepEvent("index_knowledge_search_tumor_detail","CaListActivity", "肿瘤详情", "", "", "", entity.getTumor_type_chi(), "", "", "", "", "", "");
				}else if(fromKnowledgepage){
					Utils.keepEvent("knowledge_all_search_result_tumor_detail","CaListActivity", "肿瘤详情", "", "", "", entity.getTumor_type_chi(), "", "", "", "", "", "");
				}
				mContext.startActivity(intent);

			}
		});


		// Stripe color cycles every three rows: indexes 0, 3 and 6 take the first color, 1 and 4
		// the second, 2 and 5 the third; e.g. index 7 gives 7%3=1, the second color.
		if((index%3)==0){
			vh.colorline.setBackgroundColor(Color.parseColor("#259DF6"));

		}else if((index%3)==1){
			vh.colorline.setBackgroundColor(Color.parseColor("#ff9b00"));

		}else if((index%3)==2){
			vh.colorline.setBackgroundColor(Color.parseColor("#449d5c"));

		}




	}

}
