/*
 * Shows the orders of a trial as rows of the shared report_more_list_item layout: patient name,
 * trial code, physician name and whether a report exists. createView runs once per inflated row
 * and fixes what never changes (share button hidden, action button labelled as delete), while
 * bindView runs on every getView and fills the text and both listeners. Confirming the dialog does
 * not remove the row itself; removal waits for a later call to delete.
 */
package com.lorderex.marmot.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.TrialsOrdersResponse;
import com.lorderex.marmot.ui.MyOrderListActivity;
import com.lorderex.marmot.ui.OrderFileListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders of one trial. A row opens the order's attachments; its delete button asks first and then
 * calls MyOrderListActivity.deleteMsg, so the context must be a MyOrderListActivity.
 */
public class MyOrderListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    /**
     * Starts empty; setList may replace it with null, which getCount reports as zero rows.
     */
    List<TrialsOrdersResponse.ReasonBean> list = new ArrayList<>();
    private Context mContext;

    public MyOrderListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setList(List<TrialsOrdersResponse.ReasonBean> list) {
        this.list = list;
    }

    /**
     * Drops the row once the server has confirmed the delete.
     */
    public void delete(int position) {
        // position is the index that bindView captured and handed to deleteMsg, so it has to still
        // match this list when delete is called.
        list.remove(position);
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a newly inflated row goes through createView; a recycled row keeps its hidden
            // share button and its label, so bindView need not reset them.
            convertView = createView(position);
        }
        bindView(convertView, position);
        return convertView;
    }

    private View createView(int position) {
        View convertView = mInflater.inflate(R.layout.report_more_list_item, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        // The layout's share button has no role for orders.
        viewHolder.sharebtn.setVisibility(View.GONE);
        viewHolder.gototext.setText("删除");
        convertView.setTag(viewHolder);
        return convertView;
    }

    private void bindView(View v, final int position) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // Captured as final so both listeners act on this row's order; each bind installs fresh
        // listeners, so a recycled row never acts on the order it showed before.
        final TrialsOrdersResponse.ReasonBean entity = list.get(position);

        viewHolder.tvcode.setText(entity.getPatient_name());
        viewHolder.tvtype.setText(entity.getTrials_code());
        viewHolder.tvdate.setText(entity.getPhysician_name());
        // The report text is set in both cases, so a recycled row never keeps the previous order's
        // status.
        viewHolder.tvstatus.setText(entity.isHas_report() ? "有报告" : "无报告");

        // The order's id is the trials order id used by the attachment list and by the delete.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderFileListActivity.class);
                intent.putExtra("trialsorderid", entity.getId());
                mContext.startActivity(intent);
            }
        });
        viewHolder.gotobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The negative button has a null listener and only closes the dialog; only the
                // positive button reaches the activity.
                new AlertDialog.Builder(mContext)
                        .setMessage("确定删除该订单？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((MyOrderListActivity) mContext).deleteMsg(entity.getId(), position);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    /**
     * Holds the row's views, looked up once when the row is inflated and reused on every later
     * bind.
     */
    public class ViewHolder {
        public final TextView tvcode;
        public final TextView tvtype;
        public final TextView tvdate;
        public final TextView tvstatus;
        public final RelativeLayout sharebtn;
        public final RelativeLayout gotobtn;
        public final TextView gototext;
        public final View root;

        public ViewHolder(View root) {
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
