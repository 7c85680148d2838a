/*
 * Binds a list of unfinished report entries to list rows, each showing a one-based row number,
 * report code, send date, patient name and status. getView inflates a row only when no recycled
 * view is passed in, then always rebinds it, so each row's text and click listener come from the
 * entry at its current position. The list is swapped wholesale through setList, and getCount
 * treats a null list as empty.
 */
package com.lorderex.marmot.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.MainIndexResponse;
import com.lorderex.marmot.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class MainFragmentRightAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private Context mContext;

	/**
	 * Starts empty so getCount returns 0 before setList is called; setList may also store null,
	 * which getCount tolerates.
	 */
	private List<MainIndexResponse.ReasonBean.ReportsUnfinishedBean> list = new ArrayList<MainIndexResponse.ReasonBean.ReportsUnfinishedBean>();
	/**
	 * Send times are shown as year-month-day, e.g. a send time of 0 milliseconds formats as
	 * 1970-01-01 in a UTC time zone.
	 */
	SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
	String gene;

	public MainFragmentRightAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;

	}

	public List<MainIndexResponse.ReasonBean.ReportsUnfinishedBean> getList() {
		return list;
	}

	public void setList(List<MainIndexResponse.ReasonBean.ReportsUnfinishedBean> list) {
		this.list = list;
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
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// A recycled view already carries the ViewHolder tag set in createView, which bindView
		// casts back.
		if (view == null) {
			view = createView(position);
		}

		bindView(view, position);

		return view;
	}

	private View createView(int position) {
		View paramView = mInflater.inflate(
				R.layout.report_list_item_new, null);
		ViewHolder viewHolder = new ViewHolder(paramView);
		paramView.setTag(viewHolder);
		return paramView;
	}

	private void bindView(View v, int position) {
		ViewHolder holder = (ViewHolder) v.getTag();

		final MainIndexResponse.ReasonBean.ReportsUnfinishedBean entity = list.get(position);
		try {
			// The displayed number is one-based: position 0 shows "1".
			holder.position.setText(position + 1 + "");
			holder.mata.setText("检测编码:" + entity.getReport_code());
			// Date reads getSend_time as milliseconds since the epoch.
			holder.date.setText("送检日期:" + myFmt.format(new Date(entity.getSend_time())));
			holder.name.setText("患者姓名:" + entity.getPatient_name());
			holder.result_text.setText(entity.getReport_status());
			// The listener is replaced on every bind, so a recycled row logs and toasts for the
			// entry it shows now.
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.keepEvent("index_report _download", "MainFragment", "下载报告", "", "", "", "", "", "", "", "", entity.getReport_code(),"");
					Toast.makeText(mContext,"正在进行检测，请耐心等待",Toast.LENGTH_SHORT).show();
				}
			});
		} catch (NullPointerException e) {
			e.printStackTrace();
		}


	}


	public void setGene(String gene) {
		this.gene = gene;
	}


	/**
	 * Caches the row's child views found once at inflation, so rebinding avoids repeated
	 * findViewById lookups.
	 */
	public class ViewHolder {
		public final TextView position;
		public final TextView mata;
		public final TextView date;
		public final TextView name;
		public final TextView result_text;
		public final View root;

		public ViewHolder(View root) {
			position = (TextView) root.findViewById(R.id.position);
			mata = (TextView) root.findViewById(R.id.mata);
			date = (TextView) root.findViewById(R.id.date);
			name = (TextView) root.findViewById(R.id.name);
			result_text = (TextView) root.findViewById(R.id.result_text);
			this.root = root;
		}
	}
}
