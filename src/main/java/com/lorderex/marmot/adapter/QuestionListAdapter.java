/*
 * Lists questions from GetQuestionResponse.ReasonBean items. Each row shows the author name and
 * logo, a picture grid, keyword views, the title and a stats line. Rows are inflated once from
 * question_list_item and rebound through a ViewHolder, but the keyword views are rebuilt on every
 * bind. setList replaces the list, addList appends to it and clear empties it, and none of them
 * calls notifyDataSetChanged. A tap on the row, or through the grid's invalid-position callback,
 * opens QuestionDetailActivity with the question id.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.network.GetQuestionResponse;
import com.lorderex.marmot.ui.QuestionDetailActivity;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    List<GetQuestionResponse.ReasonBean> list = new ArrayList<>();

    private Context mContext;

    public QuestionListAdapter(Context mContext) {

        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }


    public List<GetQuestionResponse.ReasonBean> getList() {
        return list;
    }


    public void setList(List<GetQuestionResponse.ReasonBean> list) {
        this.list = list;
    }

    public void addList(List<GetQuestionResponse.ReasonBean> list) {
        // Appends into the current list object. If that object came from setList, the caller's
        // list grows too, and a null list cannot be appended to.
        this.list.addAll(list);
    }

    @Override
    public int getCount() {

        return list == null ? 0 : list.size();
    }

    /**
     * Empties the list in place, which also empties any list the caller handed to setList. A null
     * list is left as it is.
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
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
        View root = mInflater.inflate(R.layout.question_list_item, null);
        ViewHolder holder = new ViewHolder(root);
        root.setTag(holder);
        return root;
    }


    private void bindView(View v, int position) {
        ViewHolder holder = (ViewHolder) v.getTag();

        final GetQuestionResponse.ReasonBean entity = list.get(position);

        holder.tvname.setText("来自 " + entity.getAuther_name());
        Utils.setImageUrl(holder.ivhead, entity.getAuther_logo(), mContext);
        QuestionPhotoGridViewAdapter questionPhotoGridViewAdapter = new QuestionPhotoGridViewAdapter(mContext);


        // The pictures are copied into a new list so the grid adapter does not hold the entity's
        // own list. getQ_pic must be non-null.
        List<String> ls = new ArrayList<String>();
        ls.addAll(entity.getQ_pic());

        questionPhotoGridViewAdapter.setmList(ls);
        holder.gvchild.setAdapter(questionPhotoGridViewAdapter);

        // The old keyword views are removed first, because a recycled row would otherwise keep the
        // previous question's keywords and add new ones after them.
        holder.llkeyword.removeAllViews();

        int i = 0;
        // Keywords are split on commas, and each piece inflates its own question_keyword view. For
        // example, "a,b" produces two views, and trailing empty pieces are dropped by split.
        for (String tag : entity.getQ_tag().split(",")) {


            View kv = mInflater.inflate(R.layout.question_keyword, null);
            // Only the first keyword view shows iv_empty.
            if (i == 0) {
                kv.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
            } else {
                kv.findViewById(R.id.iv_empty).setVisibility(View.GONE);
            }
            TextView tv = (TextView) kv.findViewById(R.id.tv_key);
            tv.setText(tag);


            holder.llkeyword.addView(kv);

            i++;
        }

        holder.tvtitle.setText(entity.getQ_title());

        // For example, 4 follows and 2 answers produce "4 收藏 · 2 评论". " · " and the formatted date
        // are appended only when create_time is non-null.
        String fav = entity.getQ_focus_count() + " 收藏 · " + entity.getQ_answoer_count() + " 评论";
        if (entity.getCreate_time() != null) {
            fav += " · ";
            fav += Utils.formatDate(entity.getCreate_time());
        }
        holder.tvfav.setText(fav);


        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gotoQuestionDetail(entity);

            }
        });

        // Touches reported through the grid's invalid-position callback open the same detail
        // screen as a row tap, and the callback returns true.
        holder.gvchild.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int action) {

                gotoQuestionDetail(entity);


                return true;
            }
        });

    }

    private void gotoQuestionDetail(GetQuestionResponse.ReasonBean entity) {

        Intent it = new Intent(mContext, QuestionDetailActivity.class);
        it.putExtra("Q_ID", entity.getQ_id());

        // Started as a plain activity with no request code, so nothing comes back to the list.
        mContext.startActivity(it);
    }


    public class ViewHolder {

        public final SimpleDraweeView ivhead;
        public final TextView tvname;
        public final LinearLayout llkeyword;
        public final TextView tvtitle;
        public final NoScrollGridView gvchild;
        public final TextView tvfav;

        public final View root;

        public ViewHolder(View root) {

            ivhead = (SimpleDraweeView) root.findViewById(R.id.iv_head);
            tvname = (TextView) root.findViewById(R.id.tv_name);
            llkeyword = (LinearLayout) root.findViewById(R.id.ll_keyword);
            tvtitle = (TextView) root.findViewById(R.id.tv_title);
            gvchild = (NoScrollGridView) root.findViewById(R.id.gv_child);
            tvfav = (TextView) root.findViewById(R.id.tv_fav);

            this.root = root;
        }
    }
}
