/*
 * Shows category names as a single-choice list. The entry equal to the current selection gets the
 * theme color and a select icon, and every other entry gets a dark text color and an unselect
 * icon. Rows are inflated once and reused through a ViewHolder tag, and bindView recomputes the
 * highlight each time. A tap records the new selection, redraws the list and hands the name to the
 * hosting FirstCaActivity.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.ui.FirstCaActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	List<String> list= new ArrayList<>();
	private Context mContext;
	/**
	 * 构建适配器
	 * 
	 */
	public CategoryListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}

	public String getSelected() {
		return selected;
	}

	/**
	 * Set this before the list is drawn to preselect an entry. Matching uses string equality, so
	 * duplicate names all highlight together.
	 */
	public void setSelected(String selected) {
		this.selected = selected;
	}

	private String selected;

	public List<String> getList() {
		return list;
	}



	public void setList(List<String> list) {
		this.list = list;
	}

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
		if (convertView == null) {
			convertView = createView(position);
		}
		//直接复用已经存在的view对象，完成数据的绑定
		bindView(convertView, position);

		return convertView;
	}

	/**
	 * 这个方法创建一个view对象
	 * 
	 * @param index
	 * @return view
	 */
	private View createView(final int index) {
		View view = mInflater.inflate(R.layout.category_list_item,
				null);

		ViewHolder vh = new ViewHolder(view);
		view.setTag(vh);
		return view;
	}
	public class ViewHolder{
		public final View root;
		public final TextView tvname;
		public final ImageView imgarrow;
		public ViewHolder(View root) {
			this.imgarrow = (ImageView) root.findViewById(R.id.img_arrow);
			this.tvname = (TextView) root.findViewById(R.id.tv_name);
			this.root = root;
		}
	}

	/**
	 * 这个方法为指定布局view对象添加数据
	 * 
	 * @param v
	 * @param index
	 */
	private void bindView(View v, final int index) {
		ViewHolder vh = (ViewHolder) v.getTag();
		final String entity = list.get(index);
		vh.tvname.setText(entity);
		// equals is called on the row's string, so selected may be null, which simply leaves every
		// row unhighlighted.
		if(entity.equals(selected)){
			vh.tvname.setTextColor(mContext.getResources().getColor(R.color.theme_color2));
			vh.imgarrow.setBackgroundResource(R.drawable.select_icon);
		}else{
			vh.tvname.setTextColor(Color.parseColor("#1c0f0d"));
			vh.imgarrow.setBackgroundResource(R.drawable.unselect_icon);

		}
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// The selection is updated before notifyDataSetChanged so the redraw highlights
            	// the tapped row. The cast below requires the adapter's context to be a
            	// FirstCaActivity, or the tap throws ClassCastException.
            	selected=entity;
            	notifyDataSetChanged();
            	((FirstCaActivity)mContext).selected(entity);

            }
        });


	}

}
