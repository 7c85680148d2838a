/*
 * Supplies a ListView with patient rows built from MyPatientResponse.ReasonEntity items. getView
 * reuses a recycled row when the ListView passes one in. Otherwise createView inflates
 * patient_list_item5 and stores a ViewHolder of its child views as the row's tag, and bindView
 * then fills that holder. Each bind sets the text fields, the tumour-type labels, the trial
 * button, top_layout, a rotating icon and the importanttext label, and it installs click listeners
 * that start MyTrialsActivity or PatientDetailActivity. setList replaces the list without calling
 * notifyDataSetChanged, so the caller must trigger the refresh.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.MyPatientResponse;
import com.lorderex.marmot.ui.MainActivity;
import com.lorderex.marmot.ui.MyTrialsActivity;
import com.lorderex.marmot.ui.PatientDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 患者列表
 */
public class PatientListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    /**
     * Package-private and starts empty. setList may make it null, and getCount handles that case.
     */
    List<MyPatientResponse.ReasonEntity> list = new ArrayList<>();

    private Context mContext;

    public PatientListAdapter(Context mContext) {

        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    public List<MyPatientResponse.ReasonEntity> getList() {
        return list;
    }


    public void setList(List<MyPatientResponse.ReasonEntity> list) {
        this.list = list;
    }

    @Override
    public int getCount() {

        // A null list reports zero rows, so the ListView never calls getItem or getView on it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a fresh row is inflated. A recycled row already carries the ViewHolder tag that
        // bindView casts back.
        if (convertView == null) {

            convertView = createView(position);
        }

        bindView(convertView, position);
        return convertView;

    }

    private View createView(int position) {
        // The row is inflated with a null parent, so the layout_* attributes on the XML root are
        // not applied.
        View root = mInflater.inflate(R.layout.patient_list_item5, null);
        ViewHolder holder = new ViewHolder(root);
        root.setTag(holder);
        return root;
    }


    private void bindView(View v, int position) {
        ViewHolder holder = (ViewHolder) v.getTag();

        // Declared final so that the click listeners below can capture the entity bound to this
        // row.
        final MyPatientResponse.ReasonEntity entity = list.get(position);

        holder.tvname.setText(entity.getPatient_name());
        holder.tvage.setText(entity.getAge());
        holder.tvsex.setText(entity.getSex());

        // INVISIBLE rather than GONE keeps the label's space, so the rest of the row does not
        // shift when a tumour type is empty.
        if (TextUtils.isEmpty(entity.getTumor_type_1())) {
            holder.tvfirca.setVisibility(View.INVISIBLE);
        } else {
            holder.tvfirca.setVisibility(View.VISIBLE);
            holder.tvfirca.setText(entity.getTumor_type_1());
        }

        if (TextUtils.isEmpty(entity.getTumor_type_2())) {
            holder.tvsecca.setVisibility(View.INVISIBLE);
        } else {
            holder.tvsecca.setVisibility(View.VISIBLE);
            holder.tvsecca.setText(entity.getTumor_type_2());
        }

        // Both branches set visibility because rows are recycled, and a button left visible by an
        // earlier entity would otherwise stay shown.
        if (entity.isCanSaveTrial()) {

            holder.gotobtn.setVisibility(View.VISIBLE);

            holder.gototext.setText(entity.getOrderInTrial());
        } else {
            holder.gotobtn.setVisibility(View.GONE);
        }
        // Set on every bind, even when the button is hidden, so the listener from the row's
        // previous entity is always replaced.
        holder.gotobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, MyTrialsActivity.class);
                // The context must be a MainActivity or the cast throws ClassCastException.
                // Request code 7777 is what MainActivity's onActivityResult will receive back.
                it.putExtra("orderid", entity.getOrder_id());
                ((MainActivity) mContext).startActivityForResult(it, 7777);
            }
        });

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, PatientDetailActivity.class);
                // The whole entity travels as an extra, so ReasonEntity must be Serializable or
                // Parcelable.
                it.putExtra("MyPatientResponse.PersonInfoEntity", entity);
                it.putExtra("fromPatientFragment", true);
                mContext.startActivity(it);
            }
        });

        // Only the first row hides top_layout. Every later row shows it again, which also resets
        // recycled rows.
        if (position == 0) {
            holder.top_layout.setVisibility(View.GONE);
        } else {
            holder.top_layout.setVisibility(View.VISIBLE);
        }


        // The icon cycles through three drawables by position. For example, position 4 gives 4 % 3
        // = 1, which selects patient_item_icon2. Positions are never negative, so one branch
        // always matches.
        if ((position % 3) == 0) {
            holder.leftimg.setBackgroundResource(R.drawable.patient_item_icon);
        } else if ((position % 3) == 1) {
            holder.leftimg.setBackgroundResource(R.drawable.patient_item_icon2);
        } else if ((position % 3) == 2) {
            holder.leftimg.setBackgroundResource(R.drawable.patient_item_icon3);
        }

        try {
            // Comparing from the literal means a null if_follow_up simply hides the label.
            if ("1".equals(entity.getIf_follow_up())) {
                holder.importanttext.setVisibility(View.VISIBLE);
            } else {
                holder.importanttext.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Built once per inflated row, so findViewById runs only at creation and not on every bind.
     */
    public class ViewHolder {

        public final TextView tvname;
        public final TextView tvfirca;
        public final LinearLayout top_layout;
        public final ImageView leftimg;
        public final TextView importanttext;
        public final TextView tvage;
        public final TextView tvsex;
        public final RelativeLayout gotobtn;
        public final TextView gototext;
        public final TextView tvsecca;

        public final View root;

        public ViewHolder(View root) {
            tvname = (TextView) root.findViewById(R.id.tv_name);
            tvsex = (TextView) root.findViewById(R.id.tv_sex);
            tvage = (TextView) root.findViewById(R.id.tv_age);
            tvfirca = (TextView) root.findViewById(R.id.tv_firca);
            tvsecca = (TextView) root.findViewById(R.id.tv_secca);
            top_layout = (LinearLayout) root.findViewById(R.id.top_layout);
            leftimg = (ImageView) root.findViewById(R.id.leftimg);
            importanttext = (TextView) root.findViewById(R.id.importanttext);
            gotobtn = (RelativeLayout) root.findViewById(R.id.gotobtn);
            gototext = (TextView) root.findViewById(R.id.gototext);

            this.root = root;
        }
    }
}
