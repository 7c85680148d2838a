/*
 * Lists drug search results, one DrugEntity per row, showing its gene name, agent_chi and fda
 * values. Rows are inflated only when no recycled view is offered. bindView then fills the texts,
 * installs a click listener and picks a colour. A tap records an analytics event carrying
 * agent_chi and opens MedicineDetailActivity with the whole DrugEntity as an extra. Three labels
 * in each row are tinted by position, so neighbouring rows rotate among three colours.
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
import com.lorderex.marmot.network.DrugEntity;
import com.lorderex.marmot.ui.MedicineDetailActivity;
import com.lorderex.marmot.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TargetSearchResultAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	/**
	 * setList keeps the caller's reference. A null list just shows no rows.
	 */
	List<DrugEntity> list = new ArrayList<DrugEntity>();

	private Context mContext;

	public TargetSearchResultAdapter(Context c) {

		mInflater = LayoutInflater.from(c);

		this.mContext = c;

	}

	public List<DrugEntity> getList() {
		return list;
	}

	public void setList(List<DrugEntity> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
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

		View convertView = mInflater.inflate(R.layout.target_medicine_list_item,
				null);

		ViewHolder viewHolder = new ViewHolder(convertView);
		convertView.setTag(viewHolder);

		return convertView;
	}

	private void bindView(View v, int position) {
		final ViewHolder viewHolder = (ViewHolder) v.getTag();
		// The entity is final so the click listener below captures the entity from this bind.
		final DrugEntity entity = list.get(position);
		viewHolder.tvname.setText(entity.getGene_name());
		viewHolder.tvmedicinename.setText(entity.getAgent_chi());
		viewHolder.tvdescription.setText(entity.getFda());
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// agent_chi is the last argument. The event id, screen name and label are fixed
				// for every row.
				Utils.keepEvent("knowledge_meds_search_med_detail", "TargetSearchResultActivity", "药物详情", "", "", "", "", "", "", "", "", "", entity.getAgent_chi());

				Intent intent = new Intent(mContext,
						MedicineDetailActivity.class);
				// This putExtra overload needs DrugEntity to be Serializable or Parcelable.
				intent.putExtra("DrugEntity", entity);
				mContext.startActivity(intent);
			}
		});

		// Rows cycle through blue, orange and green
		if (position % 3 == 0) {
			viewHolder.namecolor.setTextColor(Color.parseColor("#259DF6"));
			viewHolder.medicinenamecolor.setTextColor(Color
					.parseColor("#259DF6"));
			viewHolder.descriptioncolor
					.setTextColor(Color.parseColor("#259DF6"));
		} else if (position % 3 == 1) {
			// For example, position 4 gives 4 % 3 = 1, so all three labels turn #ff9b00. Positions
			// are never negative, so one branch always matches and a recycled row never keeps an
			// old colour.
			viewHolder.namecolor.setTextColor(Color.parseColor("#ff9b00"));
			viewHolder.medicinenamecolor.setTextColor(Color
					.parseColor("#ff9b00"));
			viewHolder.descriptioncolor
					.setTextColor(Color.parseColor("#ff9b00"));
		} else if (position % 3 == 2) {
			// Positions 2, 5, 8 and so on land here.
			viewHolder.namecolor.setTextColor(Color.parseColor("#449d5c"));
			viewHolder.medicinenamecolor.setTextColor(Color
					.parseColor("#449d5c"));
			viewHolder.descriptioncolor
					.setTextColor(Color.parseColor("#449d5c"));
		}
	}

	/**
	 * Holds the three text fields plus the three labels that get tinted, all found once per
	 * inflated row.
	 */
	public class ViewHolder {

		public final TextView tvname;
		public final TextView tvmedicinename;
		public final TextView tvdescription;
		public final TextView namecolor;
		public final TextView medicinenamecolor;
		public final TextView descriptioncolor;
		public final View root;

		public ViewHolder(View root) {
			tvname = (TextView) root.findViewById(R.id.tv_name);
			tvmedicinename = (TextView) root.findViewById(R.id.tv_medicinename);
			tvdescription = (TextView) root.findViewById(R.id.tv_description);
			namecolor = (TextView) root.findViewById(R.id.namecolor);
			medicinenamecolor = (TextView) root
					.findViewById(R.id.medicinenamecolor);
			descriptioncolor = (TextView) root
					.findViewById(R.id.descriptioncolor);
			this.root = root;

		}

	}

}
