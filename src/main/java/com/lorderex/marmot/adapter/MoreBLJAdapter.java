/*
 * Shows article cards, each with a title, content, author details, keyword text and an author
 * picture. A tap on a card opens WebViewActivity on that card's author url. getView recycles views
 * that already hold a ViewHolder tag, so only new rows inflate the layout. bindView rewrites every
 * text field and the image on each call, so a reused card shows only its current article.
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
import com.lorderex.marmot.network.ArticleResponse;
import com.lorderex.marmot.ui.WebViewActivity;
import com.lorderex.marmot.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class MoreBLJAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * Backing data. A null list makes getCount report zero, so no row is bound.
     */
    List<ArticleResponse.ReasonBean> list = new ArrayList<>();


    public MoreBLJAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public List<ArticleResponse.ReasonBean> getList() {
        return list;
    }

    public void setList(List<ArticleResponse.ReasonBean> list) {
        // Replaces the reference without notifying, so the caller must call notifyDataSetChanged
        // for new cards to appear.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        if(convertView==null){
            // createView runs only for a view that has never been built. Reused views keep their
            // tag, so bindView can cast it straight back.
            convertView = createView(position);
        }
        bindView(convertView, position);
        return convertView;
    }

    private View createView(int position){
        View convertView = mInflater.inflate(R.layout.test_itemmain4_new_adapter, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        return convertView;
    }

    private void bindView(View v, int position) {


        ViewHolder viewHolder = (ViewHolder) v.getTag();
        ArticleResponse.ReasonBean entity = list.get(position);
        viewHolder.bljtitle.setText(entity.getTitle());
        viewHolder.bljcontent.setText(entity.getContent());
        viewHolder.bljname.setText(entity.getAuther_name());
        viewHolder.bljptname.setText(entity.getAuther_title());
        viewHolder.bljhosname.setText(entity.getAuther_hos());
        viewHolder.bljksname.setText(entity.getAuther_dep());
        viewHolder.keywordtext.setText(entity.getArticle_keyword());
        // The picture link passes through Util.ischecknull before Util.imgload loads it into the
        // SimpleDraweeView with the arguments 80, 80 and false. Because this runs on every bind, a
        // recycled card is given the new article's image.
        Util.imgload(mContext, Util.ischecknull(entity.getAuther_pic()), 80, 80, viewHolder.ivimg, false);
        // Copied to a final local so the listener below can capture it. Each bind installs a new
        // listener, which ties the tap to the article now shown.
        final String url = entity.getAuther_url();

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The page title is a fixed label and the link goes under the key url, so
                // WebViewActivity must read these same keys.
                intent.putExtra("titletext", "精准病例详情");
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Looks up each view of the card layout once, when the row is created, so later binds reach
     * them through fields instead of searching the view tree again.
     */
    public class ViewHolder{
        public final SimpleDraweeView ivimg;
        public final TextView bljtitle;
        public final TextView bljcontent;
        public final TextView bljname;
        public final TextView bljptname;
        public final LinearLayout namelayout;
        public final TextView bljhosname;
        public final TextView bljksname;
        public final TextView keyword;
        public final TextView keywordtext;
        public final View root;

        public ViewHolder(View root) {
            ivimg = (SimpleDraweeView) root.findViewById(R.id.iv_img);
            bljtitle = (TextView) root.findViewById(R.id.blj_title);
            bljcontent = (TextView) root.findViewById(R.id.blj_content);
            bljname = (TextView) root.findViewById(R.id.blj_name);
            bljptname = (TextView) root.findViewById(R.id.blj_ptname);
            namelayout = (LinearLayout) root.findViewById(R.id.namelayout);
            bljhosname = (TextView) root.findViewById(R.id.blj_hosname);
            bljksname = (TextView) root.findViewById(R.id.blj_ksname);
            keyword = (TextView) root.findViewById(R.id.keyword);
            keywordtext = (TextView) root.findViewById(R.id.keywordtext);
            this.root = root;
        }
    }
}
