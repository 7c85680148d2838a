package com.lorderex.marmot.adapter;

import android.content.Context;

import com.lorderex.marmot.ui.AddQuestionTagActivity;

import java.util.ArrayList;

/**
 * Tag grid of AddQuestionTagActivity. Unlike BookViewAdapter its list is never null, and a removal
 * tells the activity to re-check its empty view. The context must be an AddQuestionTagActivity.
 */
public class NewDiscuss2Adapter extends BookViewAdapter {

    public NewDiscuss2Adapter(Context context) {
        super(context);
        mList = new ArrayList<>();
    }

    @Override
    protected void remove(int position) {
        super.remove(position);
        ((AddQuestionTagActivity) mContext).showTips();
    }
}
