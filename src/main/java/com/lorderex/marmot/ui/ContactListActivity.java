/*
 * Shows the user's contacts, fetched from the server, in a letter-indexed list with search, and
 * opens a doctor's detail screen on tap. The response is cached through DbUtils, and each
 * contact's name and photo are pushed into RongIM's user info cache. addlist then builds indexed
 * copies, which become contactList. Search text filters contactList by name, refreshData sorts the
 * result into a new adapter, and an empty box restores the full list.
 */
package com.lorderex.marmot.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.IndexLocalPimAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.network.FriendEntity;
import com.lorderex.marmot.network.GetContactRequest;
import com.lorderex.marmot.network.GetContactResponse;
import com.lorderex.marmot.utils.DbUtils;
import com.lorderex.marmot.utils.RongUtils;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.indexwidget.ContactItemComparator;
import com.lorderex.marmot.view.indexwidget.ContactListViewImpl;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactListActivity extends BaseFragmentActivity {
	Title title;
	ContactListViewImpl list;
	IndexLocalPimAdapter adapter;
	EditText etkeyword;
	/**
	 * Source list for filtering. After a response it holds the indexed copies built by addlist.
	 */
	List<FriendEntity> contactList = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactlist);

		initView();
		title.setTitle("通讯录");

		list.setFastScrollEnabled(true);
		// Reads the id and name from the adapter in use at click time. refreshData swaps adapters,
		// so a position refers to the sorted, filtered row on screen.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position,
									long id) {
				Intent intent = new Intent(ContactListActivity.this,
						DoctorDetailActivity.class);
				intent.putExtra("uid", adapter.getItem(position).getUser_id());
				intent.putExtra("name",adapter.getItem(position).getUser_name());
				startActivity(intent);
			}
		});

		etkeyword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Clearing the box restores every contact. Other text goes through searchtext, so
				// the list is rebuilt on each keystroke.
				if(TextUtils.isEmpty(s)){
					refreshData(contactList);
				}else {
					searchtext(s);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		etkeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean flag = false;
				// Only the keyboard search action is handled: it filters, hides the keyboard and
				// returns true. Other actions return false.
				switch (actionId) {
					case EditorInfo.IME_ACTION_SEARCH:
						searchtext(v.getText().toString());
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(ContactListActivity.this.getCurrentFocus().getApplicationWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
						flag = true;
						break;
					default:
				}
				return flag;
			}
		});

		ViewGroup.LayoutParams params = list.getLayoutParams();
		Rect outRect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);

		// The list height is the visible window height minus 45dp, 60dp and 40dp. For example,
		// 1920 px at 3 px per dp leaves 1920 - 135 - 180 - 120 = 1485 px.
		int height = outRect.bottom - outRect.top;// 屏幕高度

		height = height - getResources().getDimensionPixelOffset(R.dimen.dimen45dp);
		height = height - getResources().getDimensionPixelOffset(R.dimen.dimen60dp);
		height = height - getResources().getDimensionPixelOffset(R.dimen.dimen40dp);
		params.height = height;
		list.setLayoutParams(params);
		getContact();

	}

	private void searchtext(CharSequence s) {
		List<FriendEntity> temps = new ArrayList<>();
		for (FriendEntity friend : contactList) {
			// Case-insensitive substring match on user_name. For example, "AB" matches "cab".
			if (friend.getUser_name().toLowerCase().contains(s.toString().toLowerCase())) {
				temps.add(friend);
			}
		}
		refreshData(temps);
	}

	public void refreshData(List<FriendEntity> friends) {
		List<FriendEntity> temp = new ArrayList<>();

		temp.addAll(friends);
		// Sorting a copy leaves the caller's list in its original order. A new adapter is
		// installed on each call.
		Collections.sort(temp, new ContactItemComparator());
		adapter = new IndexLocalPimAdapter(this, R.layout.local_pim_item, temp);
		list.setAdapter(adapter);
	}


	private void getContact() {
		showProgressDialog();
		GetContactRequest request = new GetContactRequest();
		makeJSONRequest(request);
	}


	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		closeProgressDialog();
		if (action.equals("patient/Patient/contacts.json")) {
			GetContactResponse response = (GetContactResponse) responseEntity;
			if (response.getError_code() == 0) {
				DbUtils.getInstance().saveAllFriend(response.getReason());//保存好友缓存数据
				for(FriendEntity friendEntity:response.getReason()){
					// A null head photo is replaced by an empty string before it reaches
					// Uri.parse.
					UserInfo userinfo = new UserInfo(friendEntity.getUser_id(), friendEntity.getUser_name(), Uri.parse(friendEntity.getHead_photo() == null ? "" : friendEntity.getHead_photo()));
					RongUtils.refreshUserInfoCache(userinfo);
					// Only the entry whose id equals the logged-in user's uid also becomes
					// RongIM's current user info.
					if (friendEntity.getUser_id().equals(ManagerApplication.getInstance().getCurrentUser().getUid())) {
						RongIM.getInstance().setCurrentUserInfo(userinfo);
					}
					// This is called inside the loop, so it runs once per contact and not at all
					// when the list is empty.
					RongIM.getInstance().setMessageAttachedUserInfo(true);
				}
				// addlist keeps its copies, which carry the index letters, as the source for
				// filtering.
				contactList = response.getReason();
				addlist(contactList);
			} else {
				Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}


	}
	private void addlist(List<FriendEntity> temp) {
		List<FriendEntity> list = new ArrayList<>();
		for (int i = 0; i < temp.size(); i++) {
			FriendEntity testEntity = new FriendEntity();
			testEntity.setUser_id(temp.get(i).getUser_id());
			testEntity.setUser_name(temp.get(i).getUser_name());
			testEntity.setFirstLetter();
			testEntity.setFl(testEntity.getFirstLetter());
			// Util.ischecknull is applied to the photo before copying. The copies keep only the
			// id, name, photo and index letter from the response.
			testEntity.setHead_photo(Util.ischecknull(temp.get(i).getHead_photo()));
			list.add(testEntity);
		}
		contactList = list;
		refreshData(list);

	}
	private void initView() {
		title = (Title) findViewById(R.id.title);
		list = (ContactListViewImpl) findViewById(R.id.list);
		etkeyword = (EditText) findViewById(R.id.et_keyword);
	}

	/**
	 * Looks up the platform's internal status_bar_height dimen id by reflection and converts it to
	 * pixels for this context. Any failure, such as the class or field being absent, is printed,
	 * and 38 is returned instead.
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 38;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			java.lang.reflect.Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			result = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
