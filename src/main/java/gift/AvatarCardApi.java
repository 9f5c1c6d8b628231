/*
 * Sends the purchase of an avatar card for a target user as a form-encoded POST, with the callback
 * passed along to the request's subscription.
 */
package gift;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;

import com.syvefen.ringgift.bean.BuyAvatarCard;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Buys a face-making card as a gift for a user. */
public class AvatarCardApi {

    public interface IAvatarCardApi {
        @FormUrlEncoded
        @POST("gift/avatarCard/buy")
        Observable<HttpResult<BuyAvatarCard>> buyAvatarCard(@Field("targetUserIdEcpt") String targetUserIdEcpt,
                                                           @Field("itemIdentity") String itemIdentity);
    }

    public static void buyAvatarCard(String targetUserIdEcpt, String itemIdentity, SimpleHttpCallback<BuyAvatarCard> callback) {
        // Builds the service from ApiConstants.APIA and subscribes to the request through its
        // network-checking subscribe, passing the callback.
        ApiConstants.APIA.subscribeWithNetworkCheck(
                ApiConstants.APIA.createService(IAvatarCardApi.class).buyAvatarCard(targetUserIdEcpt, itemIdentity), callback, false);
    }
}
