/*
 * Lists finished reports. Each row shows its position, report code, send date, patient name and
 * status, and handles a tap according to that status. A tap starts a download through MainActivity
 * only when the status is neither of two refusal values and has_report is the string "true". The
 * download URL is built from the base URL, the current token and the report code; every other tap
 * shows a toast. clickdownload is a separate entry point that logs an event and starts a download
 * directly.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.network.MainIndexResponse;
import com.lorderex.marmot.ui.MainActivity;
import com.lorderex.marmot.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainFragmentLeftAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	/**
	 * Starts empty; setList replaces the reference, and a null list gives zero rows.
	 */
	private List<MainIndexResponse.ReasonBean.ReportsFinishedBean> list = new ArrayList<>();
	private Context mContext;
	String gene;
	/**
	 * Formats send times as year-month-day in the device's default time zone, since no zone is
	 * set.
	 */
	SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
	public MainFragmentLeftAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	public List<MainIndexResponse.ReasonBean.ReportsFinishedBean> getList() {
		return list;
	}

	public void setList(
			List<MainIndexResponse.ReasonBean.ReportsFinishedBean> list) {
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
	public long getItemId(int position) {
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
		View convertView = mInflater.inflate(R.layout.report_list_item_new,
				null);
		ViewHolder viewHolder = new ViewHolder(convertView);
		convertView.setTag(viewHolder);
		return convertView;
	}

	private void bindView(View v, int position) {
		ViewHolder viewHolder = (ViewHolder) v.getTag();
		final MainIndexResponse.ReasonBean.ReportsFinishedBean entity = list.get(position);

		// A NullPointerException from any getter stops binding at that point and is only logged,
		// so the fields after it keep what a recycled view showed.
		try{
			// Shown one-based: position 0 displays 1.
			viewHolder.position.setText(""+(position+1));
		viewHolder.mata.setText("检测编码:" + entity.getReport_code());
		// getSend_time is read as epoch milliseconds.
		viewHolder.date.setText("送检日期:" + myFmt.format(new Date(entity.getSend_time())));
		viewHolder.name.setText("患者姓名:" + entity.getPatient_name());
		viewHolder.result_text.setText(entity.getReport_status());
		// The URL is built at bind time, so it carries the token from when the row was last bound,
		// not from when it is tapped.
		final String url = BaseRequestEntity.getBaseUrl()
				+ "/patient/Patient/downloadReport.json?TOKEN="
				+ HeadItem.getInstance().getToken() + "&REPORT_CODE="
				+ entity.getReport_code() ;
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The status is checked before has_report, so a row with either refusal status
				// shows its own toast even when has_report is "true".
				if (entity.getReport_status().equals("撤销")) {
					Toast.makeText(mContext, "对不起！检测报告已撤销", Toast.LENGTH_SHORT).show();
				} else if(entity.getReport_status().equals("无报告")){
					Toast.makeText(mContext, "对不起！无检测报告", Toast.LENGTH_SHORT).show();
				} else {
					// has_report is compared as text, so only the exact string "true" allows a
					// download.
					if (entity.getHas_report().equals("true")) {
						((MainActivity) mContext).downloadReport(
								entity.getReport_code(), url);
					} else {
						Toast.makeText(mContext, "这名患者没有报告", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});
		}catch(NullPointerException e){
			e.printStackTrace();
		}
	}

	public class ViewHolder {
		public final TextView date, mata, name, result_text, position;
		public final View root;


		public ViewHolder(View root) {
			this.position = (TextView) root.findViewById(R.id.position);
			this.mata = (TextView) root.findViewById(R.id.mata);
			this.date = (TextView) root.findViewById(R.id.date);
			this.name = (TextView) root.findViewById(R.id.name);
			this.result_text = (TextView) root.findViewById(R.id.result_text);
			this.root = root;
		}
	}
	/**
	 * 点击下载
	 *
	 */
	public void clickdownload(String report_code, String downurl) {
		// The event is logged before the download starts, with the report code among its fields.
		Utils.keepEvent("index_report _download", "MainFragment", "下载报告",
				"", "", "", "", "", "", "", "", report_code, "");
		Utils.startDownload(downurl, report_code, mContext, 2);
	}

	public void setGene(String gene) {
		this.gene = gene;
	}
}
