/*
 * Shows the answers to one question, one row per AnswersBean, or a single placeholder row when
 * there are none. getCount reports 1 for a null or empty list, and bindView checks the same
 * condition to hide rl_cc and show iv_dummy. Real rows show the author's name and head picture,
 * the answer content, the formatted date, agree and oppose counts, and a nested grid of pictures.
 * A tap on the row, or through the grid's invalid-position callback, opens AnswerDetailActivity
 * for a result.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.network.AnswersBean;
import com.lorderex.marmot.ui.AnswerDetailActivity;
import com.lorderex.marmot.ui.QuestionDetailActivity;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    List<AnswersBean> list = new ArrayList<>();

    private Context mContext;

    public QuestionDetailListAdapter(Context mContext) {

        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }


    public List<AnswersBean> getList() {
        return list;
    }


    public void setList(List<AnswersBean> list) {
        this.list = list;
    }

    /**
     * Appends in place to the current list, which must be non-null. The view is not refreshed
     * here.
     */
    public void addList(List<AnswersBean> list) {
        this.list.addAll(list);
    }

    @Override
    public int getCount() {

        // An empty or null list still yields one row for the placeholder. For example, 0 answers
        // give 1 row and 5 answers give 5 rows.
        return list == null || list.size() == 0 ? 1 : list.size();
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
        View root = mInflater.inflate(R.layout.question_detail_list_item, null);
        ViewHolder holder = new ViewHolder(root);
        root.setTag(holder);
        return root;
    }


    private void bindView(View v, int position) {
        ViewHolder holder = (ViewHolder) v.getTag();

        // This is the same test as in getCount, so the placeholder row at position 0 never reads
        // from the list.
        if (list == null || list.size() == 0) {
            holder.rlcc.setVisibility(View.GONE);
            holder.ivdummy.setVisibility(View.VISIBLE);
        } else {
            holder.rlcc.setVisibility(View.VISIBLE);
            holder.ivdummy.setVisibility(View.GONE);

            // Declared final so the two listeners below capture the answer bound to this row.
            final AnswersBean entity = list.get(position);

            holder.tvname.setText(entity.getUsers().getUser_name());
           // getUsers must return non-null for every answer, because both the name and the head
           // picture read from it.
           Utils.setImageUrl(holder.ivhead, entity.getUsers().getUser_head_pic(), mContext);
            holder.tvcontent.setText(entity.getA_content());
            holder.tvdate.setText(Utils.formatDate(entity.getA_create_time()));
            // For example, 3 agrees and 1 oppose produce "3赞同·1反对".
            holder.tvcount.setText(entity.getA_good_count() + "赞同·" + entity.getA_not_good_count() + "反对");


            // A fresh grid adapter is created on every bind, so a recycled row shows this answer's
            // pictures and not the previous ones.
            QuestionPhotoGridViewAdapter questionPhotoGridViewAdapter = new QuestionPhotoGridViewAdapter(mContext);
            questionPhotoGridViewAdapter.setmList(entity.getQ_pic());
            holder.gvchild.setAdapter(questionPhotoGridViewAdapter);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoAnswerDetail(entity);
                }
            });

            // NoScrollGridView calls this through its invalid-position callback. It opens the same
            // detail screen as a row tap and returns true.
            holder.gvchild.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int action) {
                    gotoAnswerDetail(entity);

                    return true;
                }
            });
        }


    }

    private void gotoAnswerDetail(AnswersBean entity) {
        Intent it = new Intent(mContext, AnswerDetailActivity.class);
        // The context must be a QuestionDetailActivity because of the cast. Request code 1000
        // identifies the result when that activity receives it.
        it.putExtra("A_ID", entity.getA_id());
        ((QuestionDetailActivity)mContext).startActivityForResult(it, 1000);
    }

    /**
     * Built once per inflated row and reused through the view tag on every later bind.
     */
    public class ViewHolder {

        public final SimpleDraweeView ivhead;
        public final TextView tvdate;
        public final TextView tvcontent;
        public final TextView tvname;
        public final NoScrollGridView gvchild;
        public final TextView tvcount;
        public final RelativeLayout rlcc;
        public final ImageView ivdummy;

        public final View root;

        public ViewHolder(View root) {

            ivhead = (SimpleDraweeView) root.findViewById(R.id.iv_head);
            tvdate = (TextView) root.findViewById(R.id.tv_date);
            tvcontent = (TextView) root.findViewById(R.id.tv_content);
            tvname = (TextView) root.findViewById(R.id.tv_name);
            gvchild = (NoScrollGridView) root.findViewById(R.id.gv_child);
            tvcount = (TextView) root.findViewById(R.id.tv_count);
            rlcc = (RelativeLayout) root.findViewById(R.id.rl_cc);
            ivdummy = (ImageView) root.findViewById(R.id.iv_dummy);

            this.root = root;
        }
    }
}
