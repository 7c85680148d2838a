/*
 * Supplies the ad banner's pages from a list of ad entries, each page an inflated image layout
 * whose picture is loaded from that entry's url. getCount and getPosition both read the
 * isInfiniteLoop flag: when it is on, the count reports Integer.MAX_VALUE and pager positions wrap
 * around the list, and when it is off the two map one to one. A ViewHolder stored as the view's
 * tag keeps the image view, so a recycled page skips the findViewById lookup.
 */
package com.lorderex.marmot.view.autoscroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.network.MainIndexResponse;
import com.lorderex.marmot.utils.Util;

import java.util.List;

/**
 * Image pager adapter for the ad banner
 */
public class ImagePagerAdapter extends RecyclingPagerAdapter{

    private Context context;
    private List<MainIndexResponse.ReasonBean.AdsBean> adv;
    private boolean isInfiniteLoop;
    private LayoutInflater inflater;

    public ImagePagerAdapter(Context context, List<MainIndexResponse.ReasonBean.AdsBean> adv) {
        this.context = context;
        this.adv = adv;
        inflater = LayoutInflater.from(context);
        // Looping starts off, so the count equals the list size until setInfiniteLoop(true) is
        // called.
        isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : adv.size();
    }

    /**
     * Maps a pager position to the real list index
     */
    private int getPosition(int position) {
        // Wraps the huge looping positions back into the list, e.g. with 3 ads position 7 gives 7
        // % 3 = 1.
        return isInfiniteLoop ? position % adv.size() : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        final ViewHolder holder;
        // A null view means nothing can be reused, so a fresh layout is inflated and its holder is
        // attached as the tag for later reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.image_list_item, null);
            holder = new ViewHolder();
            holder.imageView = (SimpleDraweeView) view.findViewById(R.id.image_list_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Util.imgload(context, Util.ischecknull(adv.get(getPosition(position)).getUrl()), 240, 200, holder.imageView, false);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return view;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns the adapter itself so the call can be chained right after the constructor.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    private static class ViewHolder {

        SimpleDraweeView imageView;
    }

}
