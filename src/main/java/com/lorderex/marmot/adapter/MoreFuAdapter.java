/*
 * Lists follow-up records, each showing a title, the patient name, the event date and a summary. A
 * tap opens PatientDetailActivity for that record's patient id. Like the other adapters, it
 * inflates once per row view, caches the views in a ViewHolder tag, and rebinds on every getView.
 * The fromMoresearch flag, set by the host screen, decides which extra the detail screen receives
 * and whether a tap records an analytics event.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.DoctorFollowUpListResponse;
import com.lorderex.marmot.ui.PatientDetailActivity;
import com.lorderex.marmot.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoreFuAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context mContext;
    List<DoctorFollowUpListResponse.ReasonBean> list = new ArrayList<>();
    /**
     * Read at tap time, not bind time, so changing it affects the next tap even on rows already
     * shown.
     */
    boolean fromMoresearch;

    public MoreFuAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public boolean isFromMoresearch() {
        return fromMoresearch;
    }

    public void setFromMoresearch(boolean fromMoresearch) {
        this.fromMoresearch = fromMoresearch;
    }

    public List<DoctorFollowUpListResponse.ReasonBean> getList() {
        return list;
    }

    public void setList(List<DoctorFollowUpListResponse.ReasonBean> list) {
        // Replaces the reference without notifying, so the caller must call notifyDataSetChanged
        // afterwards.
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
        if(convertView==null){
            convertView = createView(position);
        }
        bindView(convertView, position);
        return convertView;
    }

    private View createView(int position){
        View convertView = mInflater.inflate(R.layout.morefu_list_item, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        return convertView;
    }

    private void bindView(View v, int position) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        DoctorFollowUpListResponse.ReasonBean entity = list.get(position);

        viewHolder.futitle.setText(entity.getTitle());
        // The patient name follows a fixed prefix label.
        viewHolder.funame.setText("患者名称："+entity.getPatient_name());

        // The date uses the pattern yyyy.MM.dd: a four-digit year, then a two-digit month and day,
        // separated by dots and placed after a fixed prefix. Any NullPointerException while
        // building this text leaves the field empty, so one record with missing data does not
        // break the row.
        try {
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy.MM.dd");
            viewHolder.futime.setText("时间：" + myFmt.format(new Date(entity.getEvent_date())));
        }catch (NullPointerException e){
            viewHolder.futime.setText("");
            e.printStackTrace();
        }
        viewHolder.fucontent.setText(entity.getResume());
        // Final so the listener can capture it. The same id goes into the event and into the ID
        // extra.
        final String id = entity.getPatient_id();

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(mContext, PatientDetailActivity.class);
                // Exactly one of two flags goes into the intent. Either fromMoresearch (true on
                // this path) is added along with an event carrying the patient id, or fromMoreFu
                // is set to true and no event is logged.
                if (fromMoresearch){
                    intent.putExtra("fromMoresearch", fromMoresearch);
                    Utils.keepEvent("index_fu_more_search_detail",
                            "PatientDetailActivity",
                            "特殊患者随访详情", "", "", "", "", "", "", "", "", id, "");
                }else {
                    intent.putExtra("fromMoreFu", true);
                }
                // Set on both paths, so the detail screen always receives the patient id under the
                // key ID.
                intent.putExtra("ID",id);
                mContext.startActivity(intent);
            }
        });
    }

    public class ViewHolder{
        public final ImageView leftimg;
        public final TextView futitle;
        public final TextView funame;
        public final TextView futime;
        public final TextView fucontent;
        public final View root;

        /**
         * Each view is looked up once per row view. Binds reuse these fields through the tag set
         * in createView.
         */
        public ViewHolder(View root) {
            leftimg = (ImageView) root.findViewById(R.id.left_img);
            futitle = (TextView) root.findViewById(R.id.fu_title);
            funame = (TextView) root.findViewById(R.id.fu_name);
            futime = (TextView) root.findViewById(R.id.fu_time);
            fucontent = (TextView) root.findViewById(R.id.fu_content);
            this.root = root;
        }
    }


}
