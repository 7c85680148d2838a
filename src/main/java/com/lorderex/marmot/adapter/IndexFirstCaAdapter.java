/*
 * Fills the rows of an indexed contact-style list with a FriendEntity's name and avatar, marks the
 * row whose name equals select, and sends row taps back to the hosting Activity. The context is
 * treated as the host. populateDataForRow checks the host's concrete type and calls that
 * activity's selected method with the row's name. Two hosts also receive the row's search name as
 * a second argument, and any type not listed goes to FirstCaActivity2. Picks made under a
 * ChooseGeneTypeActivity host are also saved as search history through saveDb, and so are taps on
 * the history and common-gene tags built by the two private init methods.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.entity.SearchHistoryEntity;
import com.lorderex.marmot.network.CommongeneResponse;
import com.lorderex.marmot.network.FriendEntity;
import com.lorderex.marmot.ui.ChooseCaseGeneTypeActivity;
import com.lorderex.marmot.ui.ChooseGeneDrugTypeActivity;
import com.lorderex.marmot.ui.ChooseGeneTypeActivity;
import com.lorderex.marmot.ui.ChooseHotGeneTypeActivity;
import com.lorderex.marmot.ui.ChooseManyGeneTypeActivity;
import com.lorderex.marmot.ui.ChooseTestGeneTypeActivity;
import com.lorderex.marmot.ui.CureMethodListActivity;
import com.lorderex.marmot.ui.FirstCaActivity2;
import com.lorderex.marmot.ui.FirstCaseCaActivity2;
import com.lorderex.marmot.utils.DbUtils;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.view.FlowLayout;
import com.lorderex.marmot.view.indexwidget.ContactListAdapter;

import java.util.Date;
import java.util.List;

public class IndexFirstCaAdapter extends ContactListAdapter {
	/**
	 * Kept in its own field so the click handlers can cast it to the hosting activity.
	 */
	Context context;
	/**
	 * Name of the current choice; the row whose user name equals it shows the flag image.
	 */
	String select;
	FlowLayout historyLayout, commonGenesLayout;
	List<CommongeneResponse.ReasonBean.CommGenesBean> comm_genes;
	boolean gonecancel;
	public IndexFirstCaAdapter(Context context, int resource,
			List<FriendEntity> items) {
		super(context, resource, items);
		this.context = context;
	}

	public String getSelect() {
		return select;
	}

	public void setSelect(String select) {
		this.select = select;
	}

	@Override
	public void populateDataForRow(View parentView, final FriendEntity item,
			final int position) {
		View infoView = parentView.findViewById(R.id.infoRowContainer);
		TextView nicknameView = (TextView) infoView.findViewById(R.id.name);
		SimpleDraweeView header = (SimpleDraweeView) infoView
				.findViewById(R.id.header);
		Util.imgload(context, Util.ischecknull(item.getHead_photo()), 50, 50,
				header, true);
		nicknameView.setText(item.getUser_name());
		ImageView flagimg = (ImageView) infoView.findViewById(R.id.flagimg);
		// equals is called on the row's name, so a null select shows no flag, but each user name
		// must be non-null.
		if (item.getUser_name().equals(select)) {
			flagimg.setVisibility(View.VISIBLE);
		} else {
			flagimg.setVisibility(View.GONE);
		}
		LinearLayout linear = (LinearLayout) parentView
				.findViewById(R.id.toplayout);
		TextView cancel_btn = (TextView) parentView
				.findViewById(R.id.cancel_btn);
		// The cancel button sends a fixed label string instead of a row name, using the same type
		// dispatch as row taps; FirstCaseCaActivity2 and FirstCaActivity2 get an empty second
		// argument.
		cancel_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					if (context instanceof ChooseGeneTypeActivity) {
						((ChooseGeneTypeActivity) context).selected("取消选择");
					} else if (context instanceof ChooseGeneTypeActivity) {
						((ChooseGeneTypeActivity) context).selected("取消选择");
					} else if (context instanceof ChooseGeneDrugTypeActivity) {
						((ChooseGeneDrugTypeActivity) context)
								.selected("取消选择");
					} else if (context instanceof ChooseCaseGeneTypeActivity) {
						((ChooseCaseGeneTypeActivity) context)
								.selected("取消选择");
					} else if (context instanceof FirstCaseCaActivity2) {
						((FirstCaseCaActivity2) context).selected("取消选择", "");
					} else if (context instanceof ChooseTestGeneTypeActivity) {
						((ChooseTestGeneTypeActivity) context)
								.selected("取消选择");
					} else if (context instanceof ChooseHotGeneTypeActivity) {
						((ChooseHotGeneTypeActivity) context)
								.selected("取消选择");
					}
					else if(context instanceof ChooseManyGeneTypeActivity){
						((ChooseManyGeneTypeActivity) context)
								.selected("取消选择");
					}
					else if(context instanceof CureMethodListActivity){
						((CureMethodListActivity) context)
								.selected("取消选择");
					}
						else {
						((FirstCaActivity2) context).selected("取消选择", "");
					}
					}
		});
		// The toplayout container is hidden on every bind, whatever select holds.
		linear.setVisibility(View.GONE);
		LinearLayout item_pre = (LinearLayout) parentView
				.findViewById(R.id.item_pre);
		// A tap on the row body sends the chosen name to the host. The instanceof chain is checked
		// in order, and a host not matched earlier is cast to FirstCaActivity2 by the final
		// branch.
		item_pre.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (context instanceof ChooseGeneTypeActivity) {
					((ChooseGeneTypeActivity) context).selected(item
							.getUser_name());
					// Only this host type records the pick in search history.
					saveDb(item.getUser_name());
				} else if (context instanceof ChooseGeneDrugTypeActivity) {
					((ChooseGeneDrugTypeActivity) context).selected(item
							.getUser_name());
				} else if (context instanceof ChooseCaseGeneTypeActivity) {
					((ChooseCaseGeneTypeActivity) context).selected(item
							.getUser_name());
				} else if (context instanceof FirstCaseCaActivity2) {
					((FirstCaseCaActivity2) context).selected(
							item.getUser_name(), item.getSearchname());
				} else if (context instanceof ChooseTestGeneTypeActivity) {
					((ChooseTestGeneTypeActivity) context).selected(item
							.getUser_name());
				} else if (context instanceof ChooseHotGeneTypeActivity) {
					((ChooseHotGeneTypeActivity) context).selected(item
							.getUser_name());
				}
				else if (context instanceof ChooseManyGeneTypeActivity) {
					((ChooseManyGeneTypeActivity) context).
							selected(item.getUser_name());
				}else if (context instanceof CureMethodListActivity) {
					((CureMethodListActivity) context).
							selected(item.getUser_name());
				}
				else {
					((FirstCaActivity2) context).selected(
							item.getUser_name(), item.getSearchname());
				}
			}
		});

	}

	/**
	 * @Description ：初始化历史
	 */
	private void initHistoryTags(List<SearchHistoryEntity> tags) {

		// The layout is cleared first so repeated calls don't stack duplicate tags. historyLayout
		// must be assigned, and clicks assume a ChooseGeneTypeActivity host.
		historyLayout.removeAllViews();
		for (int i = 0; i < tags.size(); i++) {
			View flowview = LayoutInflater.from(context).inflate(
					R.layout.text_item, null);
			TextView btn = (TextView) flowview.findViewById(R.id.text);
			btn.setText(tags.get(i).getUser_name());
			// Captured for each tag so each listener sends its own name.
			final String keyword = tags.get(i).getUser_name();
			historyLayout.addView(flowview);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					((ChooseGeneTypeActivity) context).selected(keyword);
					saveDb(keyword);
				}
			});
		}

	}

	/**
	 * @Description ：常用基因
	 */
	private void initCommonGenesTags() {

		// comm_genes and commonGenesLayout must be set before this runs. Clearing first avoids
		// duplicates on repeated calls.
		commonGenesLayout.removeAllViews();
		// getComm_genes() is read on every pass; an empty list leaves the layout with no tags.
		for (int i = 0; i < getComm_genes().size(); i++) {
			View flowview = LayoutInflater.from(context).inflate(
					R.layout.text_item, null);
			TextView btn = (TextView) flowview.findViewById(R.id.text);
			btn.setText(getComm_genes().get(i).getName());
			final String keyword = getComm_genes().get(i).getName();
			commonGenesLayout.addView(flowview);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					((ChooseGeneTypeActivity) context).selected(keyword);
					saveDb(keyword);
				}
			});
		}
	}

	/**
	 * Writes one search-history entry for any non-empty name, including a name already saved; the
	 * entry is stored through the DbUtils singleton.
	 */
	public void saveDb(String name) {
		// name must be non-null because equals is called on it; the empty string is skipped.
		if (!name.equals("")) {
			SearchHistoryEntity searchHistoryEntity = new SearchHistoryEntity();
			searchHistoryEntity.setUser_name(name);
			// The user id is the name itself, so picking "EGFR" stores user name "EGFR" and id
			// "EGFR".
			searchHistoryEntity.setUser_id("" + name);
			// Timestamp in epoch milliseconds from the current clock.
			searchHistoryEntity.setTime(new Date().getTime());
			DbUtils.getInstance().saveSearchHistory(searchHistoryEntity);
		}
	}

	public List<CommongeneResponse.ReasonBean.CommGenesBean> getComm_genes() {
		return comm_genes;
	}

	public void setComm_genes(
			List<CommongeneResponse.ReasonBean.CommGenesBean> comm_genes) {
		this.comm_genes = comm_genes;
	}

	public boolean isGonecancel() {
		return gonecancel;
	}

	public void setGonecancel(boolean gonecancel) {
		this.gonecancel = gonecancel;
	}
}
