package com.lorderex.marmot.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.lorderex.marmot.network.FriendEntity;
import com.lorderex.marmot.ui.MainActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 融云: connects with the stored token, names chat users from the saved contacts and keeps the
 * unread count that drives the red dot on the main tabs. RongIM.init runs in ManagerApplication.
 */
public class RongUtils {
    private static final String TAG = "RongUtils";

    /** ctx is the MainActivity, whose tab dot follows the unread count. */
    public static void initRong(final Context ctx, String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e(TAG, "token incorrect");
            }

            @Override
            public void onSuccess(String userId) {
                Log.d(TAG, "connected " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "connect error " + errorCode.getValue());
            }
        });

        // Users Rong does not know yet are looked up among the saved contacts.
        RongIM.getInstance().setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                FriendEntity friend = DbUtils.getInstance().getFriendEntity(userId);
                if (friend == null) {
                    return null;
                }
                return new UserInfo(friend.getUser_id(), friend.getUser_name(), Uri.parse(friend.getHead_photo() == null ? "" : friend.getHead_photo()));
            }
        }, true);

        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongIM.OnReceiveUnreadCountChangedListener() {
            @Override
            public void onMessageIncreased(int count) {
                MyPreferences.setRongMessageNum(String.valueOf(count));
                ((MainActivity) ctx).changeRongMes();
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    public static void refreshUserInfoCache(UserInfo userInfo) {
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }
}
