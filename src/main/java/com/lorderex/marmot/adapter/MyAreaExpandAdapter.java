/*
 * Reuses the parent's grouping and row binding and replaces only the per-trial binding, so no tick
 * is shown or toggled here.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorderex.marmot.network.AllMyTrialsResponse;
import com.lorderex.marmot.ui.MyOrderListActivity;
import com.lorderex.marmot.utils.Util;

/**
 * The same trial groups as MyExpandableListViewAdapter, but without ticks: tapping a trial opens
 * its order list.
 */
public class MyAreaExpandAdapter extends MyExpandableListViewAdapter {

    public MyAreaExpandAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindChild(ChildViewHolder vh, final AllMyTrialsResponse.ReasonBean.ChildListBean child) {
        // super.bindChild is not called, so no tick icon is ever set; hiding the image keeps every
        // row, recycled or not, free of it.
        vh.imgarrow.setVisibility(View.GONE);
        vh.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MyOrderListActivity.class);
                // Both extras identify the trial whose orders the next screen lists.
                intent.putExtra("trialscode", Util.ischecknull(child.getTrials_code()));
                intent.putExtra("trialsid", Util.ischecknull(child.getTrials_id()));
                mContext.startActivity(intent);
            }
        });
    }
}
