package gift;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;

import com.syvefen.ringgift.bean.AvatarCard;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;

/** The face-making cards of the gift panel. */
public class GiftApis {

    public interface IGiftApis {
        @GET("gift/avatarCard/list")
        Observable<HttpResult<List<AvatarCard>>> loadAvatarCards();
    }

    public static void loadAvatarCards(SimpleHttpCallback<List<AvatarCard>> callback) {
        ApiConstants.APIA.subscribeWithNetworkCheck(ApiConstants.APIA.createService(IGiftApis.class).loadAvatarCards(), callback, false);
    }
}
