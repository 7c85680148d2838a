/*
 * Feeds a grid of at most six tiles, each pairing a label and a background image with an optional
 * activity class to open on tap. The caller supplies MainGrid entries through setmList; getCount
 * caps the grid at the first six, and getView inflates a tile only when none is recycled before
 * bindView fills it. A tap starts the tile's activity with a boolean extra, or shows a toast when
 * the tile has no class.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderex.marmot.R;

import java.util.List;

public class MainGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<MainGrid> mList;

    public MainGridViewAdapter(Context context) {
        mContext = context;
    }

    public List<MainGrid> getmList() {
        return mList;
    }

    public void setmList(List<MainGrid> mList) {
        this.mList = mList;
    }

    /**
     * Yields the list size capped at 6: nine entries show 6 tiles, four entries show 4, and a null
     * list shows none.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (mList == null) {
            count = 0;
        } else {
            if (mList.size() <= 6) {
                count = mList.size();
            } else {
                count = 6;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        // A null list gives null; otherwise the index must lie within the list.
        return mList==null?null :mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the item id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = createView(position);
        }

        bindView(view, position);

        return view;
    }

    private View createView(final int position) {
        View paramView = LayoutInflater.from(mContext).inflate(
               R.layout.main_gridview_item, null);
        ViewHolder viewHolder = new ViewHolder(paramView);
        paramView.setTag(viewHolder);
        return paramView;
    }

    private void bindView(View v, final int position) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Only positions below getCount reach here, so entries past the sixth are never bound.
        final MainGrid entity = mList.get(position);
        holder.tvtype.setText(entity.getText());
        // A resource id of 0, which is also the int field's default when setRes is never called,
        // falls back to the launcher icon.
        if (entity.getRes() != 0) {
            holder.imgtype.setBackgroundResource(entity.getRes());
        } else {
            holder.imgtype.setBackgroundResource(R.drawable.ic_launcher);
        }

        // The listener is reattached on each bind, so a recycled tile opens the target of the
        // entry it now shows.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getCls()!=null) {
                    // The entry's class is the activity to open, and every such tap sets the
                    // "knowlwdge" extra to true.
                    Intent intent = new Intent(mContext,entity.getCls());
                    intent.putExtra("knowlwdge",true);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext,"正在建设，稍后呈现！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Holds the tile's views found once at inflation; bindView writes the image and the main
     * label.
     */
    public class ViewHolder {
        public final ImageView imgtype;
        public final TextView tvtype;
        public final View root;
        public final TextView tv_type_text;


        public ViewHolder(View root) {
            imgtype = (ImageView) root.findViewById(R.id.img_type);
            tvtype = (TextView) root.findViewById(R.id.tv_type);
            tv_type_text = (TextView) root.findViewById(R.id.tv_type_text);

            this.root = root;
        }
    }

    /**
     * Data for one tile; bindView reads text as the label, res as the background drawable id and
     * cls as the activity opened on tap.
     */
    public static class MainGrid {
        private String text;//中文名称
        private String en_text;//英文名称
        private String eventname;
        private String eventnamedetail;

        private int res;//图片对应的id
        private Class<?> cls;//点击后跳转的页面


        public String getEventnamedetail() {
            return eventnamedetail;
        }

        public void setEventnamedetail(String eventnamedetail) {
            this.eventnamedetail = eventnamedetail;
        }

        public String getEventname() {
            return eventname;
        }

        public void setEventname(String eventname) {
            this.eventname = eventname;
        }


        public String getEn_text() {
            return en_text;
        }

        public void setEn_text(String en_text) {
            this.en_text = en_text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }


        public Class<?> getCls() {
            return cls;
        }

        public void setCls(Class<?> cls) {
            this.cls = cls;
        }
    }


}
