/*
 * Fills each row of an indexed contact-style list with a FriendEntity's user name and an avatar
 * loaded at 50 by 50. It shows no selection mark and handles no clicks. It writes only into views
 * found under infoRowContainer, so the row layout given as resource must contain those ids.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.network.FriendEntity;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.view.indexwidget.ContactListAdapter;

import java.util.List;

public class IndexLocalPimAdapter extends ContactListAdapter {
	Context context;

	public IndexLocalPimAdapter(Context context, int resource,
			List<FriendEntity> items) {
		super(context, resource, items);
		this.context = context;
	}

	@Override
	public void populateDataForRow(View parentView, FriendEntity item,
			final int position) {
		View infoView = parentView.findViewById(R.id.infoRowContainer);
		TextView nicknameView = (TextView) infoView.findViewById(R.id.name);
		SimpleDraweeView header = (SimpleDraweeView) infoView
				.findViewById(R.id.header);
		Util.imgload(context, Util.ischecknull(item.getHead_photo()), 50, 50,
				header, true);
		nicknameView.setText(item.getUser_name());
	}

}
