package cn.syvefen.android.chat;

import cn.syvefen.android.chat.api.IUserApi;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * Static entry points of the private-chat requests on the chat host.
 */
public final class ChatServiceApi {

    private ChatServiceApi() {
    }

    /**
     * Asks targetUserIdEcpt to restore the conversation the current user was limited in; the other
     * side has to agree. The response may carry a "resultMsg" to show.
     */
    public static void applyRestoreConversation(String targetUserIdEcpt, SimpleHttpCallback<Object> callback) {
        ApiConstants.CHAT.subscribe2(
                ApiConstants.CHAT.createService(IUserApi.class).applyRestoreConversation(targetUserIdEcpt), callback);
    }
}
