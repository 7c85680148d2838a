/* Stand-in for Rong IM's kit io.rong.imkit.RongIM (the SDK is not served): no server connection and no chat screens. */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the connection token, the current user and a user info cache. A private chat is started
 * with the conversation intent the SDK sends; no message ever arrives, so the unread count stays 0.
 */
public class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM instance = new RongIM();

    private String token;
    private UserInfo currentUserInfo;
    private UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo;
    private final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();

    public static void init(Context context) {
        Log.d(TAG, "init " + context.getPackageName());
    }

    public static RongIM getInstance() {
        return instance;
    }

    /** Keeps the token. An empty token is refused as incorrect. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onTokenIncorrect();
            return;
        }
        instance.token = token;
        // The token is opaque here: the user id reported is the current user's, when known.
        callback.onSuccess(instance.currentUserInfo == null ? null : instance.currentUserInfo.getUserId());
    }

    public String getToken() {
        return token;
    }

    /** Sends Intent.ACTION_VIEW rong://<package>/conversation/private?targetId=..&title=.. */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    public void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    /** The cached user, else the provider's answer (cached if asked to), else null. */
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = userInfoCache.get(userId);
        if (userInfo == null && userInfoProvider != null) {
            userInfo = userInfoProvider.getUserInfo(userId);
            if (userInfo != null && cacheUserInfo) {
                userInfoCache.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    /** No message is sent here, so there is none to attach the user to. */
    public void setMessageAttachedUserInfo(boolean attached) {
    }

    /** The listener is told the current unread count at once: 0, as no message arrives here. */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener, Conversation.ConversationType... types) {
        listener.onMessageIncreased(0);
    }

    /** Ends the connection but keeps the token. */
    public void disconnect() {
        Log.d(TAG, "disconnect");
    }

    /** Ends the connection and forgets the token and the current user. */
    public void logout() {
        token = null;
        currentUserInfo = null;
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }
}
