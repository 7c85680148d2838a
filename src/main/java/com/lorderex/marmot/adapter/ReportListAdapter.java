/*
 * Lists a patient's reports, showing the patient name, report type and send date, and turns row
 * and share clicks into report downloads on the hosting PatientDetailActivity. Tapping a row asks
 * that activity to download the report for viewing, and tapping the share button asks it to
 * download for sharing. The four "from" flags name the screen the list was opened from.
 * clickdownload uses them to choose which analytics event to log before starting the file
 * download. clicksharebtn passes them on to the share dialog. The context must be a
 * PatientDetailActivity, because every click casts it to that type.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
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
import com.lorderex.marmot.network.ReportListResponse;
import com.lorderex.marmot.share.ShareWindow;
import com.lorderex.marmot.ui.PatientDetailActivity;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.ProgressHUD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportListAdapter extends BaseAdapter{
    private LayoutInflater mInflater = null;
    List<ReportListResponse.ReasonEntity> list = new ArrayList<ReportListResponse.ReasonEntity>();
    /**
     * Formats the send time as a year-month-day date string.
     */
    SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
    private Context mContext;
    private ProgressHUD mProgressHUD;
    /**
     * The four flags only affect clickdownload and clicksharebtn, not what a row shows. The screen
     * that creates the adapter is expected to set at most one of them.
     */
    boolean frommainpage;
    boolean fromMoreFu;
    boolean fromMoresearch;
    boolean fromPatientFragment;

    public ReportListAdapter(Context context){
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public boolean isFromMoresearch() {
        return fromMoresearch;
    }

    public void setFromMoresearch(boolean fromMoresearch) {
        this.fromMoresearch = fromMoresearch;
    }

    public boolean isFromMoreFu() {
        return fromMoreFu;
    }

    public void setFromMoreFu(boolean fromMoreFu) {
        this.fromMoreFu = fromMoreFu;
    }

    public boolean isFrommainpage() {
        return frommainpage;
    }

    public void setFrommainpage(boolean frommainpage) {
        this.frommainpage = frommainpage;
    }

    public boolean isFromPatientFragment() {
        return fromPatientFragment;
    }

    public void setFromPatientFragment(boolean fromPatientFragment) {
        this.fromPatientFragment = fromPatientFragment;
    }

    public List<ReportListResponse.ReasonEntity> getList() {
        return list;
    }

    public void setList(List<ReportListResponse.ReasonEntity> list) {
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
        View convertView = mInflater.inflate(R.layout.report_list_item3, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        return convertView;
    }

    private void bindView(final View v, final int position){
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        final ReportListResponse.ReasonEntity entity = list.get(position);

        viewHolder.tvcode.setText(entity.getPatient_name());
        viewHolder.tvtype.setText(entity.getReport_type());
        // The send time is passed straight to the Date constructor, so it is read as epoch
        // milliseconds.
        viewHolder.tvdate.setText(myFmt.format(new Date(entity.getSend_time())));

        // The download URL is rebuilt on every bind from the base URL, the session token held at
        // that moment, and the report code. The click handlers close over this copy.
        final String url = BaseRequestEntity.getBaseUrl() + "/patient/Patient/downloadReport.json" +
                "?TOKEN=" + HeadItem.getInstance().getToken() +
                "&REPORT_CODE=" + entity.getReport_code();

        // Both click paths check has_report first. When it is false they show a toast and never
        // reach the activity. The last argument tells downloadReport the row position so the
        // activity can refer back to this item.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(entity.isHas_report()){
                    ((PatientDetailActivity) mContext).downloadReport(entity.getReport_code(), url, false,position);
                }else{
                    Toast.makeText(mContext,"这名患者没有报告",Toast.LENGTH_SHORT).show();
                }
            }
        });

        viewHolder.sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler matches the row click except that it passes true, which marks the
                // download as being for sharing.
                if(entity.isHas_report()){
                    ((PatientDetailActivity) mContext).downloadReport(entity.getReport_code(), url, true,position);
                }else{
                    Toast.makeText(mContext,"这名患者没有报告",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * The flags are checked in the order main page, patient fragment, more-follow-up, more-search,
     * and only the first true one logs its event. With no flag set, nothing is logged but the
     * download still starts. Every event carries the report code in the same argument slot.
     */
    public void clickdownload(String reportcode, String url) {
        if(frommainpage){
            Utils.keepEvent("index_fu_detail_info_report_download", "ReportFragment", "下载报告", "", "", "", "", "", "", "", "", reportcode, "");
        }else if(fromPatientFragment){
            Utils.keepEvent("patient_detail_report_download", "ReportFragment", "下载报告", "", "", "", "", "", "", "", "", reportcode, "");
        }else if(fromMoreFu){
            Utils.keepEvent("index_fu_more_detail_info_report_download", "ReportFragment", "下载报告", "", "", "", "", "", "", "", "", reportcode, "");
        }else if(fromMoresearch){
            Utils.keepEvent("index_fu_more_search_detail_info_report_download", "ReportFragment", "下载报告", "", "", "", "", "", "", "", "", reportcode, "");
        }

        Utils.startDownload(url,reportcode,mContext,2);
    }

    /**
     * itemposition indexes the current list, so it must still match the row that was tapped. The
     * title is the patient name followed by a fixed suffix. All four flags are forwarded, plus a
     * final false and the report code.
     */
    public void clicksharebtn(int itemposition) {

        ShareWindow.showShareDialog(((PatientDetailActivity) mContext), list.get(itemposition).getPdf_path(), list.get(itemposition).getPatient_name() + "患者的电子报告",
                frommainpage,fromPatientFragment,fromMoreFu,fromMoresearch,false,list.get(itemposition).getReport_code());

    }


    /**
     * Built once per inflated row and kept in the row's tag, so bindView can look up child views
     * without searching again.
     */
    public class ViewHolder{
        public final TextView tvcode;
        public final TextView tvtype;
        public final TextView tvdate;
        public final RelativeLayout sharebtn;
        public final View root;
        public ViewHolder(View root){
            tvcode = (TextView) root.findViewById(R.id.tv_code);
            tvtype = (TextView) root.findViewById(R.id.tv_type);
            tvdate = (TextView) root.findViewById(R.id.tv_date);
            sharebtn = (RelativeLayout) root.findViewById(R.id.sharebtn);
            this.root = root;
        }
    }
}
