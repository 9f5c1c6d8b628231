/*
 * Submits a user's answer to a chat question: it builds the request from IChatApi on the CHAT host
 * and passes it, with the caller's callback, to that host's subscribe2 helper.
 */
package cn.syvefen.android.component.chat.api;

import cn.syvefen.android.lib.common.api.ApiConstants;

import com.walid.rxretrofit.interfaces.IHttpCallback;

public class ChatQuestionApis {
    /**
     * 提交聊天问题的回答
     *
     * @param targetUserId
     * @param questionId
     * @param answer
     * @param callback
     */
    public static void sendChatQuestionAnswer(String targetUserId, String questionId, String answer, IHttpCallback<Object> callback) {
        ApiConstants.CHAT.subscribe2(ApiConstants.CHAT.createService(IChatApi.class).chatQuestionAnswer(targetUserId, questionId, answer), callback);
    }
}
