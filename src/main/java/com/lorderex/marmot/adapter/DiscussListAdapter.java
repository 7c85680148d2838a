/*
 * Renders answer rows showing the question title, the answer text, a grid of the answer's photos,
 * and a line of agree count, disagree count and formatted answer time. getView recycles or
 * inflates a row holding a ViewHolder, then bindView fills it from the entry at that position. A
 * row tap, or a touch the photo grid reports through its invalid-position listener, opens
 * AnswerDetailActivity with the answer id under the extra key A_ID. setList swaps in a new list
 * and addList appends to the current one; neither redraws by itself.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.GetQuestionResponse;
import com.lorderex.marmot.ui.AnswerDetailActivity;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class DiscussListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;

    List<GetQuestionResponse.ReasonBean> list = new ArrayList<GetQuestionResponse.ReasonBean>();
    private Context mContext;

    public DiscussListAdapter(Context context) {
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
     * Appends in place, so list must be non-null. Calling notifyDataSetChanged is left to the
     * caller.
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
        View convertView = mInflater.inflate(R.layout.discuss_list_item, null);

        final ViewHolder viewHolder = new ViewHolder(convertView);

        convertView.setTag(viewHolder);
        return convertView;
    }

    public class ViewHolder {

        public final TextView tvtitle;
        public final TextView tvdescription;
        public final NoScrollGridView gvchild;
        public final TextView tvtime;
        public final View root;

        public ViewHolder(View root) {
            tvtitle = (TextView) root.findViewById(R.id.tv_title);
            tvdescription = (TextView) root.findViewById(R.id.tv_description);
            gvchild = (NoScrollGridView) root.findViewById(R.id.gv_child);
            tvtime = (TextView) root.findViewById(R.id.tv_time);
            this.root = root;
        }
    }

    private void bindView(View v, int position) {
        final ViewHolder viewHolder = (ViewHolder) v.getTag();
        final GetQuestionResponse.ReasonBean entity = list.get(position);

        viewHolder.tvtitle.setText(entity.getQ_title());
        viewHolder.tvdescription.setText(entity.getA_content());


        // A fresh photo adapter on each bind keeps a recycled row from showing the previous
        // answer's pictures.
        QuestionPhotoGridViewAdapter adapter = new QuestionPhotoGridViewAdapter(mContext);
        adapter.setmList(entity.getA_pic());
        viewHolder.gvchild.setAdapter(adapter);

        // The answer time is unboxed with longValue, so every entry needs a non-null a_create_time
        // in order to bind.
        viewHolder.tvtime.setText(entity.getA_good_count() + "赞同·" + entity.getA_not_good_count()
                + "反对·" + Utils.formatDate(entity.getA_create_time().longValue()));


        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAnswerDetail(entity);
            }
        });

        // Routes the grid's invalid-position touches to the same answer screen as a tap on the
        // rest of the row.
        viewHolder.gvchild.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int action) {
                gotoAnswerDetail(entity);
                return true;
            }
        });
    }

    /**
     * Shared by both listeners, so the row and its photo grid open one detail screen with one id.
     */
    private void gotoAnswerDetail(GetQuestionResponse.ReasonBean entity) {
        Intent it = new Intent(mContext, AnswerDetailActivity.class);
        it.putExtra("A_ID", entity.getA_id());
        mContext.startActivity(it);
    }

}
