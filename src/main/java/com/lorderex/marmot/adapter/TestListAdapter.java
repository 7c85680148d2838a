/*
 * Lists clinical trial records, one ClinicEntity per row, showing gene name, tumor type, trial
 * number and treatment method. The owning screen fills the list and sets the two origin flags.
 * bindView uses the flags only when a row is tapped, to choose which analytics event name to
 * record before opening TestDetailActivity with the tapped ClinicEntity. Rows are reused when the
 * list view offers one, so every bind resets the texts, the listener and the trial number
 * background. That background cycles through three drawables by position.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.ClinicEntity;
import com.lorderex.marmot.ui.TestDetailActivity;
import com.lorderex.marmot.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TestListAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	List<ClinicEntity> list = new ArrayList<ClinicEntity>();

	private Context mContext;
	/**
	 * When both flags are true, the main page event wins. When neither is set, the generic clinic
	 * detail event is logged.
	 */
	boolean frommainpage;
	boolean fromKnowledgepage;

	public TestListAdapter(Context c) {

		mInflater = LayoutInflater.from(c);

		this.mContext = c;

	}

	public List<ClinicEntity> getList() {
		return list;
	}

	public void setList(List<ClinicEntity> list) {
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
		// A null list yields zero rows instead of an exception.
		return (null == list ? 0 : list.size());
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

		if (null == convertView) {
			convertView = createView(position);
		}

		bindView(convertView, position);

		return convertView;
	}

	private View createView(int position) {

		View convertView = mInflater.inflate(R.layout.test_list_item3, null);

		ViewHolder viewHolder = new ViewHolder(convertView);
		convertView.setTag(viewHolder);

		return convertView;
	}

	private void bindView(View v, int position) {
		final ViewHolder viewHolder = (ViewHolder) v.getTag();
		// The entity is final so the click listener captures the entity from this bind, not from a
		// later reuse of the row.
		final ClinicEntity entity = list.get(position);
		viewHolder.tvname.setText(entity.getGene_name());
		viewHolder.tvcaname.setText(entity.getTumor_type());
		viewHolder.tvcode.setText(entity.getTrial_number());
		viewHolder.tvtype.setText(entity.getTreatment_method());
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, TestDetailActivity.class);
				// This putExtra overload needs ClinicEntity to be Serializable or Parcelable.
				intent.putExtra("ClinicEntity", entity);
				// The event is logged before the activity starts. The trial id goes in the twelfth
				// argument for all three event names, and the screen name and label stay the same.
				if (frommainpage) {
					Utils.keepEvent(
							"index_knowledge_search_clinic_detail",
							"TestListActivity", "临床试验详情", "", "", "", "", "", "", "", "", entity.getId(), "");
				} else if (fromKnowledgepage) {
					Utils.keepEvent(
							"knowledge_all_search_result_clinic_detail",
							"TestListActivity", "临床试验详情", "", "", "", "", "", "", "", "", entity.getId(), "");
				} else {
					Utils.keepEvent(
							"knowledge_clinic_detail",
							"TestListActivity", "临床试验详情", "", "", "", "", "", "", "", "", entity.getId(), "");
				}
				mContext.startActivity(intent);
			}
		});
		// Trial number background cycles through blue, yellow and green
		if (position % 3 == 0) {
			// For example, position 7 gives 7 % 3 = 1 and a yellow background. Positions are never
			// negative, so one branch always runs and a reused row never keeps a stale background.
			viewHolder.tv_code_bg
					.setBackgroundResource(R.drawable.blue_rectangle_none_stoke3);
		} else if (position % 3 == 1) {
			viewHolder.tv_code_bg
					.setBackgroundResource(R.drawable.yellow_rectangle_none_stoke3);
		} else if (position % 3 == 2) {
			viewHolder.tv_code_bg
					.setBackgroundResource(R.drawable.green_rectangle_none_stoke3);
		}
	}

	/**
	 * Caches the four text fields and the layout behind the trial number, found once per inflated
	 * row.
	 */
	public class ViewHolder {

		public final TextView tvname;
		public final TextView tvcaname;
		public final TextView tvcode;
		public final TextView tvtype;
		public final LinearLayout tv_code_bg;
		public final View root;

		public ViewHolder(View root) {
			tvname = (TextView) root.findViewById(R.id.tv_name);
			tvcaname = (TextView) root.findViewById(R.id.tv_caname);
			tvcode = (TextView) root.findViewById(R.id.tv_code);
			tvtype = (TextView) root.findViewById(R.id.tv_type);
			tv_code_bg = (LinearLayout) root.findViewById(R.id.tv_code_bg);
			this.root = root;

		}

	}

}
