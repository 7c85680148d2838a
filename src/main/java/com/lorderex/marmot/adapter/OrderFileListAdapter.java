/*
 * Lists the attachments of one trial order as rows of report_more_list_item, showing file type and
 * file name with the date and status fields hidden. Tapping a row builds a url for every
 * attachment and opens the viewer at that row, so the viewer can page through all of them. The
 * delete button confirms and leaves removal to the activity, which then calls delete; setList does
 * not redraw on its own.
 */
package com.lorderex.marmot.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.TrialsOrdersFilesResponse;
import com.lorderex.marmot.ui.OrderFileListActivity;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Attachments of one trial order. A row opens its picture; the delete button asks first and then
 * calls OrderFileListActivity.deleteMsg, so the context must be an OrderFileListActivity.
 */
public class OrderFileListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    /**
     * Starts empty; a null from setList shows zero rows through getCount.
     */
    List<TrialsOrdersFilesResponse.ReasonBean> list = new ArrayList<>();
    private Context mContext;

    public OrderFileListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setList(List<TrialsOrdersFilesResponse.ReasonBean> list) {
        this.list = list;
    }

    /**
     * Drops the row once the server has confirmed the delete.
     */
    public void delete(int position) {
        // The index is the one bindView captured for the confirmed row and passed to deleteMsg.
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
        // createView runs only for a newly inflated row, so the fields it hides stay hidden
        // whenever the row is reused.
        if (convertView == null) {
            convertView = createView(position);
        }
        bindView(convertView, position);
        return convertView;
    }

    private View createView(int position) {
        View convertView = mInflater.inflate(R.layout.report_more_list_item, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        // Share, date and status have no role for attachments; hiding them once per row is enough
        // since bindView never shows them again.
        viewHolder.sharebtn.setVisibility(View.GONE);
        viewHolder.tvdate.setVisibility(View.GONE);
        viewHolder.tvstatus.setVisibility(View.GONE);
        viewHolder.gototext.setText("删除");
        convertView.setTag(viewHolder);
        return convertView;
    }

    private void bindView(View v, final int position) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // Final so the delete listener sends this row's file_id, not that of whatever the row
        // shows after recycling.
        final TrialsOrdersFilesResponse.ReasonBean entity = list.get(position);

        viewHolder.tvcode.setText(entity.getFile_type());
        viewHolder.tvtype.setText(entity.getFile_name());

        // Files were saved with the picture base url as file_path and the uploaded id as
        // file_name, so the picture's url is the two joined. The viewer opens the tapped one.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built at tap time from the whole current list, one url per attachment in list
                // order, so the viewer's index counts rows the same way the list does. For example
                // three files with path P and names a, b, c give [Pa, Pb, Pc], and tapping the
                // second row opens Pb at index 1.
                List<String> urls = new ArrayList<>();
                for (TrialsOrdersFilesResponse.ReasonBean bean : list) {
                    urls.add(Util.ischecknull(bean.getFile_path()) + Util.ischecknull(bean.getFile_name()));
                }
                Utils.showPicker(mContext, position, urls);
            }
        });
        viewHolder.gotobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The positive button hands the file id and the row index to the activity; the
                // negative button only closes the dialog.
                new AlertDialog.Builder(mContext)
                        .setMessage("确定删除该附件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((OrderFileListActivity) mContext).deleteMsg(entity.getFile_id(), position);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    /**
     * Holds the row's views, looked up once per inflated row; the ids match the order list's
     * holder because both inflate the same layout.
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
