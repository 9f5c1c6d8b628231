package api;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The conversation data of the AI receptionist chat (the user list the assistant suggests). */
public class ConversationApi {

    public interface IConversationApi {
        @GET("chat/conversation/userList")
        Observable<HttpResult<Object>> fetchUserList(@Query("targetUserIdEcpt") String targetUserIdEcpt, @Query("type") int type);
    }

    /** The users suggested for a conversation with targetUserIdEcpt, of the given kind. */
    public static void fetchUserList(String targetUserIdEcpt, int type, SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.subscribeWithNetworkCheck(
                ApiConstants.APIA.createService(IConversationApi.class).fetchUserList(targetUserIdEcpt, type), callback, false);
    }
}
