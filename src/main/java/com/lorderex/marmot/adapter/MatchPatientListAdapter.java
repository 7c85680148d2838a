/*
 * Shows matched patient cases as rows with sex, age, hospital, department, tumor types, gene and
 * drug text, a star rating and the handling physician, plus actions to view the doctor, add them
 * as a contact or open a chat. getView inflates a row only when none is recycled, and bindView
 * resets every field, visibility, colour and listener from the entry at that position, so recycled
 * rows carry nothing over. The contact and chat actions call addContact on the hosting activity,
 * so they reach it only when the adapter's Context is a MatchPatientActivity or
 * PatientDetailActivity. Four status labels are coloured from flags on the entry.
 */
package com.lorderex.marmot.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.network.FriendEntity;
import com.lorderex.marmot.network.MatchingPatientResponse;
import com.lorderex.marmot.ui.DoctorDetailActivity;
import com.lorderex.marmot.ui.MatchPatientActivity;
import com.lorderex.marmot.ui.PatientDetailActivity;
import com.lorderex.marmot.ui.PatientSimpleDetailActivity;
import com.lorderex.marmot.utils.DbUtils;
import com.lorderex.marmot.utils.RongUtils;
import com.lorderex.marmot.utils.Util;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MatchPatientListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater = null;
	/**
	 * Starts empty so getCount returns 0 until setList; a null list set later is also counted as
	 * 0.
	 */
	List<MatchingPatientResponse.ReasonEntity> list = new ArrayList<MatchingPatientResponse.ReasonEntity>();

	public MatchPatientListAdapter(Context context) {
		try {
			mInflater = LayoutInflater.from(context);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		mContext = context;
	}

	public List<MatchingPatientResponse.ReasonEntity> getList() {
		return list;
	}

	public void setList(List<MatchingPatientResponse.ReasonEntity> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = createView(position);
		}

		bindView(view, position);

		return view;
	}

	private View createView(int position) {
		View paramView = mInflater.inflate(
				R.layout.matchpatient_list_item3, null);
		ViewHolder viewHolder = new ViewHolder(paramView);
		paramView.setTag(viewHolder);
		return paramView;
	}

	private void bindView(View v, int position) {
		ViewHolder holder = (ViewHolder) v.getTag();
		final MatchingPatientResponse.ReasonEntity entity = list.get(position);
		// The name field always shows the fixed patient label rather than an entity field, drawn
		// with a fake-bold paint.
		holder.tvname.setText("患者");
		TextPaint tp = holder.tvname.getPaint();
		tp.setFakeBoldText(true);
		holder.tvsex.setText(entity.getSex());
		holder.tvage.setText(entity.getAge());
		// The entity's star value is cast to float for the RatingBar.
		holder.rbrating.setRating((float) entity.getStar());
		holder.tv_room.setText(entity.getDep_name());
		holder.tv_address.setText(entity.getHos_name());
		// The rating bar's height is recomputed from the screen size on every bind.
		setRatingbarHeight(holder.rbrating, mContext);
		// A null or empty tumor type hides its label with GONE so it takes no space; VISIBLE is
		// set explicitly in the other case because a recycled row may have been hidden.
		if (!(entity.getTumor_type_1() == null || entity.getTumor_type_1().equals(""))) {
			holder.tvfirca.setVisibility(View.VISIBLE);
			holder.tvfirca.setText(entity.getTumor_type_1());
		} else {
			holder.tvfirca.setVisibility(View.GONE);
		}
		if (!(entity.getTumor_type_2() == null || entity.getTumor_type_2().equals(""))) {
			holder.tvsecca.setVisibility(View.VISIBLE);
			holder.tvsecca.setText(entity.getTumor_type_2());
		} else {
			holder.tvsecca.setVisibility(View.GONE);
		}
		holder.tvgene.setText(entity.getJymc());
		holder.tvmedical.setText(entity.getYpmc_zw());
		holder.tvdocname.setText(entity.getPhy_name());
		// The guard tests the user id, while the doctor page receives the physician id and name as
		// its extras.
		holder.lldoctor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(TextUtils.isEmpty(entity.getUser_id())){
					Toast.makeText(mContext,"医生未注册系统",Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(mContext, DoctorDetailActivity.class);
				intent.putExtra("id", entity.getPhysician_id());
				intent.putExtra("name", entity.getPhy_name());
				mContext.startActivity(intent);
			}
		});
		// The join action passes true to addContact and the message action passes false; a Context
		// of any other type skips the call.
		holder.btn_join_friends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(entity.getUser_id())){
					Toast.makeText(mContext,"医生未注册系统", Toast.LENGTH_SHORT).show();
					return;
				}
				if (mContext instanceof MatchPatientActivity) {
					((MatchPatientActivity) mContext).addContact(entity.getUser_id(),true);
				} else if (mContext instanceof PatientDetailActivity) {
					((PatientDetailActivity) mContext).addContact(entity.getUser_id(),true);
				}

			}
		});
		holder.btnmsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(TextUtils.isEmpty(entity.getUser_id())){
					Toast.makeText(mContext,"医生未注册系统",Toast.LENGTH_SHORT).show();
					return;
				}
				if (mContext instanceof MatchPatientActivity) {
					((MatchPatientActivity) mContext).addContact(entity.getUser_id(),false);
				} else if (mContext instanceof PatientDetailActivity) {
					((PatientDetailActivity) mContext).addContact(entity.getUser_id(),false);
				}
				// After addContact, the doctor is saved as a FriendEntity in the local database
				// and pushed into the RongIM user cache before the private chat opens with the
				// user id and the physician name as title.
				FriendEntity friend = new FriendEntity();
				friend.setUser_id(entity.getUser_id());
				friend.setUser_name(entity.getPhy_name());
				friend.setHead_photo(entity.getHead_photo());
				 //  存储FriendEntity的信息到数据库
				DbUtils.getInstance().saveFriend(friend);

				// A null head photo becomes an empty string before Uri.parse.
				UserInfo userInfo = new UserInfo(friend.getUser_id(), friend
						.getUser_name(), Uri.parse(friend.getHead_photo() == null ? "" : friend.getHead_photo()));
				RongUtils.refreshUserInfoCache(userInfo);

				RongIM.getInstance().startPrivateChat(mContext, entity.getUser_id(), entity.getPhy_name());
			}
		});
		// The head photo is loaded at 80 by 80 into the drawee view after passing the URL through
		// Util.ischecknull.
		Util.imgload(mContext, Util.ischecknull(entity.getHead_photo()), 80, 80, holder.ivhead, true);
		// Tapping anywhere else on the row opens the simple patient detail page, passing the whole
		// entity under the "MatchingPatientResponse.ReasonEntity" key.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PatientSimpleDetailActivity.class);
				intent.putExtra("MatchingPatientResponse.ReasonEntity", entity);
				mContext.startActivity(intent);
			}
		});
		// Each flag equal to 1 gives its label the bg_504d97_rectangel background and the blue3
		// colour; any other value, 0 or otherwise, uses the grey rectangle and #a5a5a5 text, and
		// the four blocks follow the tumor1, tumor2, jy and drug flags in order.
		if (entity.getTumor1_show() == 1) {
			holder.first_layout.setBackgroundResource(R.drawable.bg_504d97_rectangel);
			holder.first_layout.setTextColor(ContextCompat.getColor(mContext,R.color.blue3));
		} else {
			holder.first_layout.setBackgroundResource(R.drawable.bg_a5a5a5_rectangle);
			holder.first_layout.setTextColor(Color.parseColor("#a5a5a5"));
		}
		if (entity.getTumor2_show() == 1) {
			holder.second_layout.setBackgroundResource(R.drawable.bg_504d97_rectangel);
			holder.second_layout.setTextColor(ContextCompat.getColor(mContext,R.color.blue3));
		} else {
			holder.second_layout.setBackgroundResource(R.drawable.bg_a5a5a5_rectangle);
			holder.second_layout.setTextColor(Color.parseColor("#a5a5a5"));
		}
		if (entity.getJy_show() == 1) {
			holder.third_layout.setBackgroundResource(R.drawable.bg_504d97_rectangel);
			holder.third_layout.setTextColor(ContextCompat.getColor(mContext,R.color.blue3));
		} else {
			holder.third_layout.setBackgroundResource(R.drawable.bg_a5a5a5_rectangle);
			holder.third_layout.setTextColor(Color.parseColor("#a5a5a5"));
		}
		if(entity.getDrug_show()==1){
			holder.four_layout.setBackgroundResource(R.drawable.bg_504d97_rectangel);
			holder.four_layout.setTextColor(ContextCompat.getColor(mContext,R.color.blue3));
		}else{
			holder.four_layout.setBackgroundResource(R.drawable.bg_a5a5a5_rectangle);
			holder.four_layout.setTextColor(Color.parseColor("#a5a5a5"));
		}
	}

	/**
	 * Reads the default display size and gives the bar the dimen18dp height only for exactly 480
	 * by 800 pixels; any other size, including 800 by 480 in landscape or 1080 by 1920, gets
	 * dimen17dp. The dimension is converted to whole pixels by getDimensionPixelOffset, and the
	 * bar must already have layout params.
	 */
	public static void setRatingbarHeight(RatingBar bar, Context ctx) {
		WindowManager wm = (WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		int deviceWidth = point.x;
		int deviceHeight = point.y;
		if (deviceWidth == 480 && deviceHeight == 800) {
			ViewGroup.LayoutParams p = bar.getLayoutParams();
			p.height = ctx.getResources().getDimensionPixelOffset(R.dimen.dimen18dp);
			bar.setLayoutParams(p);
		} else {
			ViewGroup.LayoutParams p = bar.getLayoutParams();
			p.height = ctx.getResources().getDimensionPixelOffset(R.dimen.dimen17dp);
			bar.setLayoutParams(p);
		}

	}

	/**
	 * Holds the row's views found once at inflation; the four label fields are the status labels
	 * coloured by the show flags.
	 */
	public class ViewHolder {
		public final TextView tvname;
		public final TextView tvsex;
		public final TextView tvage;

		public final RatingBar rbrating;
		public final TextView tvfirca;
		public final TextView tvsecca;
		public final TextView tvgene;
		public final TextView tvmedical;
		public final SimpleDraweeView ivhead;
		public final TextView tvdocname;
		public final TextView btnmsg;
		public final RelativeLayout lldoctor;
		public final TextView tv_room;
		public final TextView tv_address;

		public final TextView btn_join_friends;
		public final View root;

		public final TextView first_layout;
		public final TextView second_layout;
		public final TextView third_layout;
		public final TextView four_layout;

		public ViewHolder(View root) {
			tvname = (TextView) root.findViewById(R.id.tv_name);
			tvsex = (TextView) root.findViewById(R.id.tv_sex);
			tvage = (TextView) root.findViewById(R.id.tv_age);

			rbrating = (RatingBar) root.findViewById(R.id.rb_rating);
			tvfirca = (TextView) root.findViewById(R.id.tv_firca);
			tvsecca = (TextView) root.findViewById(R.id.tv_secca);
			tvgene = (TextView) root.findViewById(R.id.tv_gene);
			tvmedical = (TextView) root.findViewById(R.id.tv_medical);
			ivhead = (SimpleDraweeView) root.findViewById(R.id.iv_head);
			tvdocname = (TextView) root.findViewById(R.id.tv_docname);
			btnmsg = (TextView) root.findViewById(R.id.btn_msg);
			lldoctor = (RelativeLayout) root.findViewById(R.id.ll_doctor);
			tv_room = (TextView) root.findViewById(R.id.tv_room);
			tv_address = (TextView) root.findViewById(R.id.tv_address);

			btn_join_friends = (TextView) root.findViewById(R.id.btn_join_friends);
			first_layout = (TextView) root.findViewById(R.id.first_layout);
			second_layout = (TextView) root.findViewById(R.id.second_layout);
			third_layout = (TextView) root.findViewById(R.id.third_layout);
			four_layout = (TextView) root.findViewById(R.id.four_layout);
			this.root = root;
		}

	}
}
