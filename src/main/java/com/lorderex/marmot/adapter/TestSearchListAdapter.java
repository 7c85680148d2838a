/*
 * Shows a list of strings in the test search item layout, one per row. getView reuses an offered
 * row and otherwise inflates one, and bindView writes the string into the gene type field. Tapping
 * a row opens TestDetailActivity with no extras, so that screen gets nothing identifying the
 * tapped row.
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
import com.lorderex.marmot.ui.TestDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TestSearchListAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	/**
	 * setList stores the caller's own reference. A null list shows zero rows.
	 */
	List<String> list = new ArrayList<String>();

	private Context mContext;

	public TestSearchListAdapter(Context c) {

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

		// A fresh row is inflated only when there is nothing to recycle. Every row, new or reused,
		// is rebound next.
		if (null == convertView) {
			convertView = createView(position);
		}

		bindView(convertView, position);

		return convertView;
	}

	private View createView(int position) {

		View convertView = mInflater.inflate(
				R.layout.test_search_list_item, null);

		ViewHolder viewHolder = new ViewHolder(convertView);
		convertView.setTag(viewHolder);

		return convertView;
	}

	private void bindView(View v, int position) {
		final ViewHolder viewHolder = (ViewHolder) v.getTag();
		String entity = list.get(position);
		viewHolder.tvgenetype.setText(entity);
		// The listener is replaced on every bind. It ignores the string, so all rows open the same
		// screen.
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext,
						TestDetailActivity.class));
			}
		});

	}

	/**
	 * Finds the row's text fields once and keeps them on the row's tag.
	 */
	public class ViewHolder {

		public final TextView tvgenetype;
		public final TextView tvtype;
		public final TextView tvindication;
		public final View root;

		public ViewHolder(View root) {
			tvgenetype = (TextView) root.findViewById(R.id.tv_genetype);
			tvtype = (TextView) root.findViewById(R.id.tv_type);
			tvindication = (TextView) root.findViewById(R.id.tv_indication);
			this.root = root;

		}

	}

}
