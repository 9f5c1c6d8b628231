package gift;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;

import com.syvefen.ringgift.api.IGiftService;
import com.syvefen.ringgift.bean.BackPackInfo;
import com.syvefen.ringgift.bean.NewFoolishGiftInfo;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Gift calls with callbacks: the April-fool (new foolish) gift, the free gift (whether one is
 * available and receiving it), the backpack and using a gift on an avatar.
 */
public class GiftApi {
    /** Backpack items asked for per page. */
    public static final int BACKPACK_PAGE_SIZE = 20;

    public interface IGiftApi {
        @GET("gift/foolish/info")
        Observable<HttpResult<NewFoolishGiftInfo>> getNewFoolishGift(@Query("giftId") int giftId);

        @GET("gift/free/available")
        Observable<HttpResult<Boolean>> getFreeGiftAvailable();

        @FormUrlEncoded
        @POST("gift/use")
        Observable<HttpResult<Object>> useGift(@Field("giftId") String giftId, @Field("avatarName") String avatarName);
    }

    public static void getNewFoolishGift(int giftId, SimpleHttpCallback<NewFoolishGiftInfo> callback) {
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IGiftApi.class).getNewFoolishGift(giftId), callback);
    }

    public static void getFreeGiftAvailable(SimpleHttpCallback<Boolean> callback) {
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IGiftApi.class).getFreeGiftAvailable(), callback);
    }

    /**
     * The free gift comes as a gift package; receiving it receives the package.
     */
    public static void receiveFreeGift(String packageId, SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IGiftService.class).packageReceive(packageId), callback);
    }

    /**
     * First page (from lastId, in sortMode) of the backpack as seen from source.
     */
    public static void getBackPackInfo(int source, String lastId, int sortMode, String pageCursor,
                                       SimpleHttpCallback<BackPackInfo> callback) {
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IGiftService.class)
                .getV1BackPackList(source, lastId, sortMode, BACKPACK_PAGE_SIZE, pageCursor, null), callback);
    }

    public static void useGift(String giftId, String avatarName, SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IGiftApi.class).useGift(giftId, avatarName), callback);
    }
}
