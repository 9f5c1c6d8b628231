package gift;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;

import com.syvefen.ringgift.bean.AvatarCard;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The face-making cards of the gift panel. */
public class GiftApis {

    public interface IGiftApis {
        @GET("gift/avatarCard/list")
        Observable<HttpResult<List<AvatarCard>>> loadAvatarCards();

        @FormUrlEncoded
        @POST("gift/send")
        Observable<HttpResult<GiftHeartfeltResult>> sendGift(@Field("type") int type,
                                                             @Field("targetUserIdEcpt") String targetUserIdEcpt,
                                                             @Field("itemIdentity") String itemIdentity,
                                                             @Field("postId") long postId,
                                                             @Field("source") int source);
    }

    public static void loadAvatarCards(SimpleHttpCallback<List<AvatarCard>> callback) {
        ApiConstants.APIA.subscribeWithNetworkCheck(ApiConstants.APIA.createService(IGiftApis.class).loadAvatarCards(), callback, false);
    }

    /**
     * Sends the gift itemIdentity to the user (paid from the sender's coins). source tells where
     * it was sent from (8: the chat's gift-to-start-chatting card); postId is 0 when no post is
     * involved.
     */
    public static void sendGift(int type, String targetUserIdEcpt, String itemIdentity, long postId, int source,
                                SimpleHttpCallback<GiftHeartfeltResult> callback) {
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IGiftApis.class)
                .sendGift(type, targetUserIdEcpt, itemIdentity, postId, source), callback);
    }
}
