/*
 * Builds a horizontal-style list of test_itemmain2 cards in which the card at selectItem is drawn
 * larger than the rest. getView does not use the View objects in the list passed to the
 * constructor; that list only sets the row count. The selected card gets the dimen141dp height,
 * three content lines and a hidden mohu view. Every other card gets the dimen119dp height, two
 * lines and a visible mohu. setSelectItem stores the new position and redraws only when it
 * changes.
 */
package com.lorderex.marmot.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.marmot.R;

import java.util.ArrayList;

public class PictureAdapter extends BaseAdapter {
    /**
     * The constructor replaces this list. A null list gives zero rows in getCount and a null
     * result in getItem.
     */
    private ArrayList<View> list = new ArrayList<>();
    private Context context;
    Activity activity;
    /**
     * Starts at 0, so the first card is drawn as selected until setSelectItem picks another one.
     */
    private int selectItem;  //选中的item

    public PictureAdapter(Context context, ArrayList<View> list) {
        this.context = context;
        // The context must be an Activity, otherwise this cast throws ClassCastException during
        // construction.
        activity = (Activity) context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectItem(int selectItem) {
        // Repeating the current value skips the redraw. For example, calling setSelectItem(2)
        // twice refreshes the list only once.
        if (this.selectItem != selectItem) {
            this.selectItem = selectItem;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold = null;
        // A new holder starts empty. Its fields are looked up again below on every call, whether
        // the row is new or recycled.
        if (null == convertView) {
            hold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.test_itemmain2, null);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        // These lookups run on every call, so the holder only saves the allocation and not the
        // findViewById work.
        hold.all_layout = (LinearLayout) convertView.findViewById(R.id.all_layout);
        hold.top_layout = (RelativeLayout) convertView.findViewById(R.id.top_layout);
        hold.bottom_layout = (RelativeLayout) convertView.findViewById(R.id.bottom_layout);
        hold.mohu = (TextView) convertView.findViewById(R.id.mohu);
        hold.content = (TextView) convertView.findViewById(R.id.content);

        // Both branches assign the same set of views. A recycled card that was previously selected
        // is therefore fully reset when it is reused for another position.
        if (selectItem == position) {//被点击的view的参数
            // all_layout receives RelativeLayout params, so its parent in test_itemmain2 must be a
            // RelativeLayout for them to apply. The width dimen235dp is the same in both states;
            // only the heights differ.
            RelativeLayout.LayoutParams allParams = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dimen235dp), context.getResources().getDimensionPixelSize(R.dimen.dimen141dp));
            hold.all_layout.setLayoutParams(allParams);

            LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dimen235dp), context.getResources().getDimensionPixelSize(R.dimen.dimen30dp));
            hold.top_layout.setLayoutParams(topParams);

            hold.content.setLines(3);

            LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dimen235dp), context.getResources().getDimensionPixelSize(R.dimen.dimen27dp));
            hold.bottom_layout.setLayoutParams(bottomParams);

            RelativeLayout.LayoutParams mohuParams = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dimen235dp), context.getResources().getDimensionPixelSize(R.dimen.dimen141dp));
            hold.mohu.setLayoutParams(mohuParams);
            // The selected card hides mohu, while every other card shows it at the same size as
            // its card.
            hold.mohu.setVisibility(View.GONE);

        } else {//其余view的参数
            RelativeLayout.LayoutParams allParams = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dimen235dp), context.getResources().getDimensionPixelSize(R.dimen.dimen119dp));
            hold.all_layout.setLayoutParams(allParams);

            LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dimen235dp), context.getResources().getDimensionPixelSize(R.dimen.dimen25dp));
            hold.top_layout.setLayoutParams(topParams);

            hold.content.setLines(2);

            LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dimen235dp), context.getResources().getDimensionPixelSize(R.dimen.dimen23dp));
            hold.bottom_layout.setLayoutParams(bottomParams);

            RelativeLayout.LayoutParams mohuParams = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dimen235dp), context.getResources().getDimensionPixelSize(R.dimen.dimen119dp));
            hold.mohu.setLayoutParams(mohuParams);
            hold.mohu.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter. getView fills its fields.
     */
    static class ViewHold {
        private LinearLayout all_layout;
        public RelativeLayout top_layout;
        public RelativeLayout bottom_layout;
        public TextView content;
        public TextView mohu;
    }
}
