/*
 * Lists a doctor's reports, showing patient name, report status and send date, and routes clicks
 * through the hosting ReportMoreActivity. Both the row and its share button check the status text.
 * A generated report that has a file is downloaded, either for viewing or for sharing. Other known
 * statuses show an explanatory toast, and an unrecognised status does nothing. For reports that
 * can be saved to a trial, a go-to button opens MyTrialsActivity for a result. clickdownload logs
 * one fixed analytics event and then starts the file download.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.network.DoctorReportResponse;
import com.lorderex.marmot.ui.MyTrialsActivity;
import com.lorderex.marmot.ui.ReportMoreActivity;
import com.lorderex.marmot.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportMoreAdapter extends BaseAdapter{
    private LayoutInflater mInflater = null;
    List<DoctorReportResponse.ReasonBean> list = new ArrayList<DoctorReportResponse.ReasonBean>();
    /**
     * Formats epoch-millisecond send times as year-month-day strings.
     */
    SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
    private Context mContext;

    public ReportMoreAdapter(Context context){
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public List<DoctorReportResponse.ReasonBean> getList() {
        return list;
    }

    public void setList(List<DoctorReportResponse.ReasonBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null?0:list.size();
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
        if(convertView == null){
            convertView = createView(position);
        }
        bindView(convertView, position);
        return convertView;
    }

    private View createView(int position){
        View convertView = mInflater.inflate(R.layout.report_more_list_item, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        return convertView;
    }

    private void bindView(final View v, final int position){
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        final DoctorReportResponse.ReasonBean entity = list.get(position);

        viewHolder.tvcode.setText(entity.getPatient_name());
        viewHolder.tvstatus.setText(entity.getReport_status());

        viewHolder.tvdate.setText(myFmt.format(new Date(entity.getSend_time())));

        // Rebuilt on each bind with the token current at that moment and captured by both download
        // handlers.
        final String url = BaseRequestEntity.getBaseUrl() + "/patient/Patient/downloadReport.json" +
                "?TOKEN=" + HeadItem.getInstance().getToken() +
                "&REPORT_CODE=" + entity.getReport_code();

        // Both branches set visibility because rows are recycled. Without the GONE branch, a row
        // reused from a trial-eligible report would keep showing the button.
        if(entity.isCanSaveTrial()){
            viewHolder.gotobtn.setVisibility(View.VISIBLE);
            viewHolder.gototext.setText(entity.getOrderInTrial());
        }else{
            viewHolder.gotobtn.setVisibility(View.GONE);
        }

        // Status is matched against four fixed strings in order. Only the first, the generated
        // status, can reach downloadReport, and only when has_report is also true. The other three
        // each show their own toast. Passing true marks this as a share download.
        viewHolder.sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(entity.getReport_status().equals("已生成")){
                    if(entity.isHas_report()) {
                        ((ReportMoreActivity) mContext).downloadReport(entity.getReport_code(), url, true, position);
                    }else{
                        Toast.makeText(mContext,"这名患者没有报告",Toast.LENGTH_SHORT).show();
                    }
                }else if(entity.getReport_status().equals("撤销")){
                    Toast.makeText(mContext,"对不起！检测报告已撤销",Toast.LENGTH_SHORT).show();
                }else if(entity.getReport_status().equals("无报告")){
                    Toast.makeText(mContext,"对不起！无检测报告",Toast.LENGTH_SHORT).show();
                }else if(entity.getReport_status().equals("检测进行中")){
                    Toast.makeText(mContext,"正在进行检测，请耐心等待",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // This mirrors the share-button logic but passes false, so tapping the row downloads for
        // viewing instead.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(entity.getReport_status().equals("已生成")){
                    if(entity.isHas_report()) {
                        ((ReportMoreActivity) mContext).downloadReport(entity.getReport_code(),url,false,position);
                    }else{
                        Toast.makeText(mContext,"这名患者没有报告",Toast.LENGTH_SHORT).show();
                    }
                }else if(entity.getReport_status().equals("撤销")){
                    Toast.makeText(mContext,"对不起！检测报告已撤销",Toast.LENGTH_SHORT).show();
                }else if(entity.getReport_status().equals("无报告")){
                    Toast.makeText(mContext,"对不起！无检测报告",Toast.LENGTH_SHORT).show();
                }else if(entity.getReport_status().equals("检测进行中")){
                    Toast.makeText(mContext,"正在进行检测，请耐心等待",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The report code is sent under the "orderid" extra. The activity is started for a result
        // with request code 7777, so the result comes back to ReportMoreActivity and not to this
        // adapter.
        viewHolder.gotobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MyTrialsActivity.class);
                intent.putExtra("orderid",entity.getReport_code());
                ((ReportMoreActivity) mContext).startActivityForResult(intent,7777);
            }
        });

    }

    /**
     * Unlike the patient report list, this always logs the same event, whatever screen opened it.
     */
    public void clickdownload(String reportcode, String url) {

        Utils.keepEvent("index_report_more_download", "ReportMoreActivity", "下载报告", "", "", "", "", "", "", "", "", reportcode, "");

        Utils.startDownload(url,reportcode,mContext,2);
    }


    public class ViewHolder{
        public final TextView tvcode;
        public final TextView tvtype;
        public final TextView tvdate;
        public final TextView tvstatus;
        public final RelativeLayout sharebtn;
        public final RelativeLayout gotobtn;
        public final TextView gototext;
        public final View root;
        public ViewHolder(View root){
            tvcode = (TextView) root.findViewById(R.id.tv_code);
            tvtype = (TextView) root.findViewById(R.id.tv_type);
            tvdate = (TextView) root.findViewById(R.id.tv_date);
            tvstatus = (TextView) root.findViewById(R.id.tv_status);
            sharebtn = (RelativeLayout) root.findViewById(R.id.sharebtn);
            gotobtn = (RelativeLayout) root.findViewById(R.id.gotobtn);
            gototext = (TextView) root.findViewById(R.id.gototext);
            this.root = root;
        }
    }
}
