/*
 * Renders question rows, each with a title, a photo grid, a row of comma-separated keyword tags,
 * and a summary line. The summary holds the focus count, the answer count and, when known, the
 * formatted creation time. getView recycles or inflates a row with a ViewHolder, and bindView
 * rebuilds every part for the question at that position. A tap on the row, or a touch the photo
 * grid reports through its invalid-position listener, opens QuestionDetailActivity with the
 * question id under the extra key Q_ID. setList replaces the data, while addList appends a further
 * page to the current list.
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

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.GetQuestionResponse;
import com.lorderex.marmot.ui.QuestionDetailActivity;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class Discuss2ListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;

    List<GetQuestionResponse.ReasonBean> list = new ArrayList<GetQuestionResponse.ReasonBean>();
    private Context mContext;

    public Discuss2ListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public List<GetQuestionResponse.ReasonBean> getList() {
        return list;
    }

    public void setList(List<GetQuestionResponse.ReasonBean> list) {
        this.list = list;
    }

    /**
     * Appends in place, so list must not be null here. The caller calls notifyDataSetChanged so
     * the new rows appear.
     */
    public void addList(List<GetQuestionResponse.ReasonBean> data) {
        this.list.addAll(data);
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView(position);
        }

        bindView(convertView, position);
        return convertView;
    }

    private View createView(int position) {
        View convertView = mInflater.inflate(R.layout.discuss2_list_item, null);

        final ViewHolder viewHolder = new ViewHolder(convertView);

        convertView.setTag(viewHolder);
        return convertView;
    }

    public class ViewHolder {

        public final TextView tvtitle;
        public final NoScrollGridView gvchild;
        public final LinearLayout llkeyword;
        public final TextView tvfav;
        public final View root;

        public ViewHolder(View root) {
            llkeyword = (LinearLayout) root.findViewById(R.id.ll_keyword);
            tvtitle = (TextView) root.findViewById(R.id.tv_title);
            gvchild = (NoScrollGridView) root.findViewById(R.id.gv_child);
            tvfav = (TextView) root.findViewById(R.id.tv_fav);
            this.root = root;
        }
    }

    private void bindView(View v, int position) {
        final ViewHolder viewHolder = (ViewHolder) v.getTag();
        final GetQuestionResponse.ReasonBean entity = list.get(position);

        viewHolder.tvtitle.setText(entity.getQ_title());

        // Each bind makes a fresh photo adapter, so a recycled row's grid shows only this
        // question's pictures.
        QuestionPhotoGridViewAdapter adapter = new QuestionPhotoGridViewAdapter(mContext);
        adapter.setmList(entity.getQ_pic());
        viewHolder.gvchild.setAdapter(adapter);

        // A recycled row still holds the keyword views of the question it showed before, so they
        // are cleared before the new ones are added.
        viewHolder.llkeyword.removeAllViews();
        String[] kws = entity.getQ_tag().split(",");
        int i = 0;
        // Adds one keyword view per comma-separated piece. A tag string of a,b,c gives three
        // views; only the first (i == 0) shows its iv_empty2 view, and the rest hide it with GONE.
        for (String tag : kws) {
            View kv = mInflater.inflate(R.layout.question_keyword, null);
            if (i == 0) {
                kv.findViewById(R.id.iv_empty2).setVisibility(View.VISIBLE);
            } else {
                kv.findViewById(R.id.iv_empty2).setVisibility(View.GONE);
            }
            TextView tv = (TextView) kv.findViewById(R.id.tv_key);
            tv.setText(tag);
            viewHolder.llkeyword.addView(kv);
            i++;
        }


        viewHolder.tvtitle.setText(entity.getQ_title());
        String fav = entity.getQ_focus_count() + " 收藏 · " + entity.getQ_answoer_count() + " 评论";
        // The separator and the date are added only when a creation time exists, so for a question
        // without one the line ends after the answer count.
        if (entity.getCreate_time() != null) {
            fav += " · ";
            fav += Utils.formatDate(entity.getCreate_time());
        }
        viewHolder.tvfav.setText(fav);


        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoQuestionDetail(entity);
            }
        });

        viewHolder.gvchild.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int action) {
                gotoQuestionDetail(entity);
                return true;
            }
        });

    }

    /**
     * Shared by the row tap and the grid touch callback, so both open the same detail screen with
     * the same id.
     */
    private void gotoQuestionDetail(GetQuestionResponse.ReasonBean entity) {
        Intent it = new Intent(mContext, QuestionDetailActivity.class);
        it.putExtra("Q_ID", entity.getQ_id());
        mContext.startActivity(it);
    }


}
