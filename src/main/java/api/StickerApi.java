package api;

import java.util.List;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.lib.sensetime.bean.AdviceSceneParam;
import cn.syvefen.lib.sensetime.bean.NewFilterType;
import cn.syvefen.lib.sensetime.bean.PromoteSticker;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The camera's and editor's requests: sticker lists, a sticker by tag, the face avatars, the
 * recommendations of a scene, the filter tabs, the promoted sticker, the title styles of the text editor. Each
 * result (or error) goes to the caller's callback.
 */
public class StickerApi {

    /** The endpoints, on the edit paths beside IStickerApi's. */
    interface Service {
        @GET("edit/sticker/camera/list")
        Observable<HttpResult<List<StickerParams>>> getStickers(@Query("type") int type);

        @GET("edit/sticker/camera/tag")
        Observable<HttpResult<StickerParams>> fetchStickerByTag(@Query("tag") String tag);

        /** own: the user's own avatars (true) or the official ones (false). */
        @GET("edit/video/avatar/list")
        Observable<HttpResult<List<VideoChatAvatarBean>>> getFaceAvatars(@Query("own") boolean own);

        @POST("edit/video/avatar/delete")
        Observable<HttpResult<Boolean>> deleteAvatar(@Query("id") long id);

        @GET("edit/advice/scene")
        Observable<HttpResult<List<AdviceSceneParam>>> getAdviceScenes(@Query("scene") String scene);

        @GET("edit/sticker/promote")
        Observable<HttpResult<PromoteSticker>> getPromoteSticker(@Query("id") long id);

        @GET("edit/filter/type")
        Observable<HttpResult<List<NewFilterType>>> loadFilterTypes();

        @GET("edit/title/style/list")
        Observable<HttpResult<List<TitleStyleResource>>> getTitleStyles();
    }

    private static Service service() {
        return ApiConstants.APIA.createService(Service.class);
    }

    public static void getStickers(int type, IHttpCallback<List<StickerParams>> callback) {
        ApiConstants.APIA.subscribe2(service().getStickers(type), callback);
    }

    public static void fetchStickerByTag(String tag, IHttpCallback<StickerParams> callback) {
        ApiConstants.APIA.subscribe2(service().fetchStickerByTag(tag), callback);
    }

    public static void getFaceAvatars(boolean own, IHttpCallback<List<VideoChatAvatarBean>> callback) {
        ApiConstants.APIA.subscribe2(service().getFaceAvatars(own), callback);
    }

    public static void deleteAvatar(long id, IHttpCallback<Boolean> callback) {
        ApiConstants.APIA.subscribe2(service().deleteAvatar(id), callback);
    }

    public static void getAdviceScenes(String scene, IHttpCallback<List<AdviceSceneParam>> callback) {
        ApiConstants.APIA.subscribe2(service().getAdviceScenes(scene), callback);
    }

    public static void getPromoteSticker(long id, IHttpCallback<PromoteSticker> callback) {
        ApiConstants.APIA.subscribe2(service().getPromoteSticker(id), callback);
    }

    public static void loadFilterTypes(IHttpCallback<List<NewFilterType>> callback) {
        ApiConstants.APIA.subscribe2(service().loadFilterTypes(), callback);
    }

    public static void getTitleStyles(IHttpCallback<List<TitleStyleResource>> callback) {
        ApiConstants.APIA.subscribe2(service().getTitleStyles(), callback);
    }
}
