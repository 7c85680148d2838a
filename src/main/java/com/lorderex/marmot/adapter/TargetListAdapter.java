/*
 * Shows a plain list of strings, one per row, using the target list item layout. setList supplies
 * the data. getView inflates a row only when no recycled one is offered, and bindView writes the
 * string into the medicine name field. Tapping any row opens MedicineDetailActivity with no
 * extras, so the tapped string is not passed on.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.ui.MedicineDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TargetListAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	/**
	 * setList stores the caller's own reference, so both share one list. A null list simply shows
	 * no rows.
	 */
	List<String> list = new ArrayList<String>();

	private Context mContext;

	public TargetListAdapter(Context c) {

		mInflater = LayoutInflater.from(c);

		this.mContext = c;

	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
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
		// All rows report id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A row is inflated only when the list view has no recycled one to offer. Either way, it
		// is rebound next.
		if (null == convertView) {
			convertView = createView(position);
		}

		bindView(convertView, position);

		return convertView;
	}

	private View createView(int position) {

		View convertView = mInflater.inflate(R.layout.target_list_item, null);

		ViewHolder viewHolder = new ViewHolder(convertView);
		convertView.setTag(viewHolder);

		return convertView;
	}

	private void bindView(View v, int position) {
		final ViewHolder viewHolder = (ViewHolder) v.getTag();
		String entity = list.get(position);
		viewHolder.tvmedicinename.setText(entity);
		// The listener is reset on every bind. It ignores the position, so every row leads to the
		// same screen.
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext,
						MedicineDetailActivity.class));
			}
		});

	}

	/**
	 * Looks up the row's three text fields once and keeps them on the row's tag.
	 */
	public class ViewHolder {

		public final TextView tvmedicinename;
		public final TextView tvtype;
		public final TextView tvindication;
		public final View root;

		public ViewHolder(View root) {
			tvmedicinename = (TextView) root.findViewById(R.id.tv_medicinename);
			tvtype = (TextView) root.findViewById(R.id.tv_type);
			tvindication = (TextView) root.findViewById(R.id.tv_indication);
			this.root = root;

		}

	}

}
