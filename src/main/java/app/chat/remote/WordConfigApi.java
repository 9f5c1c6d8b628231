package app.chat.remote;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.user.IUserApi;
import cn.syvefen.android.user.api.bean.SensitiveWord;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Requests of the user host that the chat side needs: the sensitive-word config (which file of
 * words the client should load) and a user's profile read as an IM user.
 */
public class WordConfigApi {

    /** The user host's profile endpoint, answered as the IM user bean the chat list keeps. */
    interface ImUserInfoApi {
        @GET("v2/user/info")
        Observable<HttpResult<ImUserBean>> getUserInfo(@Query("userIdEcpt") String userIdEcpt);
    }

    /** Asks for the word config newer than wordVersion (the version stored locally, may be empty). */
    public static void getWordConfig(String wordVersion, SimpleHttpCallback<SensitiveWord> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER
                .createService(IUserApi.class)
                .getSensitiveV2(wordVersion).toObservable(), callback);
    }

    /** The profile of the user with the encrypted id userIdEcpt. */
    public static Observable<HttpResult<ImUserBean>> getUserInfo(String userIdEcpt) {
        return ApiConstants.USER.createService(ImUserInfoApi.class).getUserInfo(userIdEcpt);
    }
}
