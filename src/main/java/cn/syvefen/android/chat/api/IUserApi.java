package cn.syvefen.android.chat.api;

import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Chat requests of the private chat on the chat host: messages that the server sends on the
 * user's behalf (instead of the IM connection).
 */
public interface IUserApi {

    /**
     * The server delivers the message to targetUserIdEcpt; true when it was sent. transData is the
     * message's ext map as JSON ("" when empty).
     */
    @FormUrlEncoded
    @POST("chat/msg/sendFromServer")
    Observable<HttpResult<Boolean>> sendMsgFromServer(@Field("targetUserIdEcpt") String targetUserIdEcpt,
                                                      @Field("userIdEcpt") String userIdEcpt,
                                                      @Field("messageType") String messageType,
                                                      @Field("content") String content,
                                                      @Field("msgType") String msgType,
                                                      @Field("msgId") String msgId,
                                                      @Field("imSource") String imSource,
                                                      @Field("transData") String transData);

    /**
     * Applies to the other user for restoring a limited conversation.
     */
    @FormUrlEncoded
    @POST("chat/limit/restore/apply")
    Observable<HttpResult<Object>> applyRestoreConversation(@Field("targetUserIdEcpt") String targetUserIdEcpt);
}
