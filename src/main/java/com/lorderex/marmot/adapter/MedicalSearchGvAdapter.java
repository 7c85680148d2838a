/*
 * Lists entries as removable items in a grid, keyed by their getYpmc_zw text. setmList replaces
 * the list outright, while addmList merges new entries into it, skipping any whose text matches
 * one already present. Tapping an item's close icon removes that entity from the backing list and
 * refreshes the grid.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.GetFeaturesResponse;

import java.util.List;

public class MedicalSearchGvAdapter extends BaseAdapter {
	private Context mContext;
	private List<GetFeaturesResponse.ReasonEntity.YplistEntity> mList;

	public MedicalSearchGvAdapter(Context context) {
		mContext = context;
	}

	public List<GetFeaturesResponse.ReasonEntity.YplistEntity> getmList() {
		return mList;
	}

	public void setmList(List<GetFeaturesResponse.ReasonEntity.YplistEntity> mList) {
		this.mList = mList;
	}

	/**
	 * Merges by getYpmc_zw text: with a current list [A, B], adding [B, C] yields [A, B, C].
	 * Because each added entry joins this.mList at once, a repeat inside the same argument is also
	 * skipped. When the current list is null, the argument list itself is stored without any
	 * de-duplication. Adding writes into the current list object, so it must accept add.
	 */
	public void addmList(List<GetFeaturesResponse.ReasonEntity.YplistEntity> mList) {
		if(this.mList!=null){
			for (GetFeaturesResponse.ReasonEntity.YplistEntity yplistEntity : mList) {
				boolean isfound = false;
				for (GetFeaturesResponse.ReasonEntity.YplistEntity entity : this.mList) {
					if (entity.getYpmc_zw().equals(yplistEntity.getYpmc_zw()
							.toString())) {
						isfound = true;
						break;
					}
				}
				if (!isfound) {
					this.mList.add(yplistEntity);
				}
			}
		}else{
			this.mList = mList;
		}
		
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int i) {
		return mList == null ? null : mList.get(i);
	}

	@Override
	public long getItemId(int i) {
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
				R.layout.gene_search_gridview_item, null);
		ViewHolder viewHolder = new ViewHolder(paramView);
		paramView.setTag(viewHolder);
		return paramView;
	}

	private void bindView(View v, final int position) {
		ViewHolder holder = (ViewHolder) v.getTag();
		final GetFeaturesResponse.ReasonEntity.YplistEntity entity = mList.get(position);
		// A null or empty name hides the whole item; VISIBLE is set in the other case because a
		// recycled view may have been hidden.
		if (entity.getYpmc_zw() == null || entity.getYpmc_zw().equals("")) {
			holder.itemall.setVisibility(View.GONE);
		} else {
			holder.itemall.setVisibility(View.VISIBLE);
		}
		holder.tvname.setText(entity.getYpmc_zw());
		holder.imgclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Removes by object equality, then notifyDataSetChanged makes getCount and the
				// rows reflect the shorter list.
				mList.remove(entity);
				notifyDataSetChanged();
			}
		});
		holder.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	public class ViewHolder {
		public final TextView tvname;
		public final ImageView imgclose;
		public final RelativeLayout itemall;
		public final View root;

		public ViewHolder(View root) {

			tvname = (TextView) root.findViewById(R.id.tv_name);
			imgclose = (ImageView) root.findViewById(R.id.img_close);
			itemall = (RelativeLayout) root.findViewById(R.id.itemall);

			this.root = root;
		}

	}
}
