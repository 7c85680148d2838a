/* Stand-in for Rong IM's io.rong.imlib.RongIMClient (the SDK is not served). */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

/** The IM client. The stand-in holds no conversations, so clearing them always succeeds. */
public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();

    public static RongIMClient getInstance() {
        return instance;
    }

    /** Clears the stored conversations of the given types: there are none to clear. */
    public void clearConversations(ResultCallback<Boolean> callback, Conversation.ConversationType... types) {
        callback.onSuccess(true);
    }

    /** The answer to an asynchronous call. */
    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** The answer to RongIM.connect. */
    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public enum ErrorCode {
        UNKNOWN(-1);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }
}
