package com.lorderex.marmot.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.ui.AddAnswerActivity;
import com.lorderex.marmot.ui.AddQuestionActivity;
import com.lorderex.marmot.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a question or answer being written. The uploaded pictures come first; tapping
 * one offers to remove it. A last "add" cell opens the activity's photo dialog, so the context
 * must be an AddQuestionActivity or an AddAnswerActivity.
 */
public class NewDiscussAdapter extends BaseAdapter {

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    private Context mContext;

    /**
     * Never null: the activities read it straight into the bean they send.
     */
    private List<String> mList = new ArrayList<>();

    public NewDiscussAdapter(Context context) {
        mContext = context;
    }

    public List<String> getmList() {
        return mList;
    }

    /**
     * A bean without pictures passes null, which is kept as an empty list.
     */
    public void setmList(List<String> mList) {
        this.mList = mList == null ? new ArrayList<String>() : mList;
    }

    public void addList(String url) {
        mList.add(url);
    }

    /**
     * One cell per picture plus the add cell.
     */
    @Override
    public int getCount() {
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Two view types, so the add cell's icon is never recycled into a picture cell.
     */
    @Override
    public int getItemViewType(int position) {
        return position < mList.size() ? TYPE_PHOTO : TYPE_ADD;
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
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.questionphoto_gridview_item, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        if (getItemViewType(position) == TYPE_ADD) {
            viewHolder.ivphoto.setImageResource(android.R.drawable.ic_input_add);
        }
        convertView.setTag(viewHolder);
        return convertView;
    }

    private void bindView(View v, final int position) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        if (getItemViewType(position) == TYPE_ADD) {
            viewHolder.ivphoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContext instanceof AddQuestionActivity) {
                        ((AddQuestionActivity) mContext).dialogshow();
                    } else {
                        ((AddAnswerActivity) mContext).dialogshow();
                    }
                }
            });
            return;
        }
        Util.imgload(mContext, mList.get(position), 80, 80, viewHolder.ivphoto, false);
        viewHolder.ivphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(mContext)
                        .setMessage("删除这张图片？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mList.remove(position);
                                notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    public class ViewHolder {
        public final SimpleDraweeView ivphoto;
        public final View root;

        public ViewHolder(View root) {
            ivphoto = (SimpleDraweeView) root.findViewById(R.id.iv_photo);
            this.root = root;
        }
    }
}
