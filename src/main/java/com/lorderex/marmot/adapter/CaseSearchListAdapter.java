/*
 * Feeds a list of case records into a ListView, one row per record, showing its pmid, test number,
 * two tumor type fields, gene variant and therapy text. Rows are inflated only when no recycled
 * view is offered, with their child views cached in a ViewHolder kept as the view tag. bindView
 * rewrites the text, the label colors and the click handler on every call. Tapping a row opens
 * WebViewActivity on an H5 page addressed by the base URL, the current token and the record's id.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.network.RealEntity;
import com.lorderex.marmot.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class CaseSearchListAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	List<RealEntity> list= new ArrayList<>();
	private Context mContext;
	/**
	 * 构建适配器
	 * 
	 */
	public CaseSearchListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}

	


	public List<RealEntity> getList() {
		return list;
	}




	/**
	 * Replaces the backing list reference without copying or notifying; call notifyDataSetChanged
	 * afterwards so the list redraws.
	 */
	public void setList(List<RealEntity> list) {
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




	public boolean isFromMoreRealSearch() {
		return fromMoreRealSearch;
	}




	public void setFromMoreRealSearch(boolean fromMoreRealSearch) {
		this.fromMoreRealSearch = fromMoreRealSearch;
	}




	boolean  frommainpage;
	boolean fromKnowledgepage;
    boolean fromMoreRealSearch;
	public boolean isFromMoreReal() {
		return fromMoreReal;
	}




	public void setFromMoreReal(boolean fromMoreReal) {
		this.fromMoreReal = fromMoreReal;
	}

	boolean fromMoreReal;
	boolean fromRealKnowledge;

	public boolean isFromRealKnowledge() {
		return fromRealKnowledge;
	}




	public void setFromRealKnowledge(boolean fromRealKnowledge) {
		this.fromRealKnowledge = fromRealKnowledge;
	}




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
		// Recycled views already carry their ViewHolder tag, so only a null convertView needs
		// inflation. Binding must still run in both cases, because a recycled row still shows the
		// previous row's data.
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
		View view = mInflater.inflate(R.layout.case_search_list_item,
				null);

		ViewHolder vh = new ViewHolder(view);
		view.setTag(vh);
		return view;
	}
	/**
	 * Caches the row's child views so each bind avoids repeated findViewById lookups; the five
	 * views ending in _color receive the per-row text color.
	 */
	public class ViewHolder{
		public final View root;
		public final TextView tvpmid;
		public final TextView tvtestnumber;
		public final TextView tvfircatype;
		public final TextView tvseccatype;
		public final TextView tvgene;
		public final TextView tccure;

		public final TextView tv_pmid_color;
		public final TextView tv_fircatype_color;
		public final TextView tv_seccatype_color;
		public final TextView tv_gene_color;
		public final TextView tc_cure_color;


		


		public ViewHolder(View root) {
			this.tvpmid = (TextView) root.findViewById(R.id.tv_pmid);
			this.tvtestnumber=(TextView)root.findViewById(R.id.tv_testnumber);
			this.tvfircatype = (TextView) root.findViewById(R.id.tv_fircatype);
			this.tvseccatype = (TextView) root.findViewById(R.id.tv_seccatype);
			this.tvgene = (TextView) root.findViewById(R.id.tv_gene);
			this.tccure= (TextView) root.findViewById(R.id.tc_cure);

			this.tv_pmid_color = (TextView) root.findViewById(R.id.tv_pmid_color);
			this.tv_fircatype_color = (TextView) root.findViewById(R.id.tv_fircatype_color);
			this.tv_seccatype_color= (TextView) root.findViewById(R.id.tv_seccatype_color);
			this.tv_gene_color= (TextView) root.findViewById(R.id.tv_gene_color);
			this.tc_cure_color= (TextView) root.findViewById(R.id.tc_cure_color);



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
		final RealEntity entity = list.get(index);
		vh.tvpmid.setText(entity.getPmid());
		vh.tvtestnumber.setText(entity.getClinic_test_num());
		vh.tvfircatype.setText(entity.getTumor_type_1());
		vh.tvseccatype.setText(entity.getTumor_type_2());
		vh.tvgene.setText(entity.getGene_var());
		vh.tccure.setText(entity.getTherapeutic());
		// A new listener replaces the old one on each bind, so a recycled row always opens the
		// record it currently shows.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("titletext", "精准治疗案例详情");
				// The token is read from HeadItem when the row is tapped, not when it is bound, so
				// the URL carries whatever token is current at click time.
				intent.putExtra("url", BaseRequestEntity.getBaseUrl() + "/h5/patient/precise.html?TOKEN=" + HeadItem.getInstance().getToken() + "&ID=" + entity.getId());
				mContext.startActivity(intent);

			}
		});


		// All five _color views share one color per row, cycling every three rows; e.g. index 5
		// gives 5%3=2, so all five take R.color.green. Because positions are never negative, one
		// of the three branches always runs.
		if((index%3)==0){

			vh.tv_pmid_color.setTextColor(mContext.getResources().getColor(R.color.blue3));
			vh.tv_fircatype_color.setTextColor(mContext.getResources().getColor(R.color.blue3));
			vh.tv_seccatype_color.setTextColor(mContext.getResources().getColor(R.color.blue3));
			vh.tv_gene_color.setTextColor(mContext.getResources().getColor(R.color.blue3));
			vh.tc_cure_color.setTextColor(mContext.getResources().getColor(R.color.blue3));

		}else if((index%3)==1){
			
			vh.tv_pmid_color.setTextColor(mContext.getResources().getColor(R.color.yellow));
			vh.tv_fircatype_color.setTextColor(mContext.getResources().getColor(R.color.yellow));
			vh.tv_seccatype_color.setTextColor(mContext.getResources().getColor(R.color.yellow));
			vh.tv_gene_color.setTextColor(mContext.getResources().getColor(R.color.yellow));
			vh.tc_cure_color.setTextColor(mContext.getResources().getColor(R.color.yellow));


		}else if((index%3)==2){
			vh.tv_pmid_color.setTextColor(mContext.getResources().getColor(R.color.green));
			vh.tv_fircatype_color.setTextColor(mContext.getResources().getColor(R.color.green));
			vh.tv_seccatype_color.setTextColor(mContext.getResources().getColor(R.color.green));
			vh.tv_gene_color.setTextColor(mContext.getResources().getColor(R.color.green));
			vh.tc_cure_color.setTextColor(mContext.getResources().getColor(R.color.green));


		}




	}

}
