package api;

import app.http.HttpCallback;

import cn.melvono.lib.ring_entity.publish.CardQuestionBean;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.lib.sensetime.bean.AdviceSceneParam;
import cn.syvefen.lib.sensetime.bean.CartoonReqBean;
import cn.syvefen.lib.sensetime.bean.CartoonResultBean;
import cn.syvefen.lib.sensetime.bean.NewFilterType;
import cn.syvefen.lib.sensetime.bean.PatternRespBean;
import cn.syvefen.lib.sensetime.bean.PromoteSticker;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The camera and editor's resources on the server: stickers (by type, by tag, promoted), face
 * avatars of video chat, text title styles, filter types, photo-to-video patterns, advice scenes,
 * cartoon generation and hand-card questions.
 */
public class StickerApi {

    public interface IStickerApi {
        @GET("sticker/list")
        Observable<HttpResult<List<StickerParams>>> getStickers(@Query("type") int type);

        @GET("sticker/tag")
        Observable<HttpResult<StickerParams>> fetchStickerByTag(@Query("tag") String tag);

        @GET("sticker/promote")
        Observable<HttpResult<PromoteSticker>> getPromoteSticker(@Query("stickerId") long stickerId);

        @GET("video/avatar/list")
        Observable<HttpResult<List<VideoChatAvatarBean>>> getFaceAvatars(@Query("onlyMine") boolean onlyMine);

        @FormUrlEncoded
        @POST("video/avatar/delete")
        Observable<HttpResult<Boolean>> deleteAvatar(@Field("avatarId") long avatarId);

        @FormUrlEncoded
        @POST("video/face/delete")
        Observable<HttpResult<Boolean>> deleteFace(@Field("faceId") long faceId);

        @GET("edit/title/styles")
        Observable<HttpResult<List<TitleStyleResource>>> getTitleStyles();

        @GET("edit/filter/types")
        Observable<HttpResult<List<NewFilterType>>> loadFilterTypes();

        @GET("edit/p2v/patterns")
        Observable<HttpResult<PatternRespBean>> loadPatterns(@Query("imageCount") int imageCount);

        @GET("edit/advice/scenes")
        Observable<HttpResult<List<AdviceSceneParam>>> getAdviceScenes(@Query("sceneType") String sceneType);

        @POST("cartoon/generate")
        Observable<HttpResult<CartoonResultBean>> generateCartoon(@Body CartoonReqBean reqBean);

        @GET("post/card/question")
        Observable<HttpResult<CardQuestionBean>> getCardQuestion(@Query("questionId") long questionId);
    }

    private static IStickerApi api() {
        return ApiConstants.APIA.createService(IStickerApi.class);
    }

    private static <T> void call(Observable<HttpResult<T>> request, IHttpCallback<T> callback) {
        ApiConstants.APIA.subscribeWithNetworkCheck(request, callback, false);
    }

    /** The stickers of a sticker type (tab). */
    public static void getStickers(int type, IHttpCallback<List<StickerParams>> callback) {
        call(api().getStickers(type), callback);
    }

    /** The sticker named by a tag, with its type list. */
    public static void fetchStickerByTag(String tag, IHttpCallback<StickerParams> callback) {
        call(api().fetchStickerByTag(tag), callback);
    }

    /** A sticker an advice scene promotes. */
    public static void getPromoteSticker(long stickerId, IHttpCallback<PromoteSticker> callback) {
        call(api().getPromoteSticker(stickerId), callback);
    }

    /** The face avatars of video chat; onlyMine asks for the user's own ones. */
    public static void getFaceAvatars(boolean onlyMine, IHttpCallback<List<VideoChatAvatarBean>> callback) {
        call(api().getFaceAvatars(onlyMine), callback);
    }

    public static void deleteAvatar(long avatarId, IHttpCallback<Boolean> callback) {
        call(api().deleteAvatar(avatarId), callback);
    }

    public static void deleteFace(long faceId, IHttpCallback<Boolean> callback) {
        call(api().deleteFace(faceId), callback);
    }

    /** The text title styles of the editor. */
    public static void getTitleStyles(IHttpCallback<List<TitleStyleResource>> callback) {
        call(api().getTitleStyles(), callback);
    }

    /** The filter tabs of the editor. */
    public static void loadFilterTypes(IHttpCallback<List<NewFilterType>> callback) {
        call(api().loadFilterTypes(), callback);
    }

    /** The photo-to-video patterns for this many images. */
    public static void loadPatterns(int imageCount, IHttpCallback<PatternRespBean> callback) {
        call(api().loadPatterns(imageCount), callback);
    }

    /** The advice scenes (suggested stickers or filters) of a scene type. */
    public static void getAdviceScenes(String sceneType, IHttpCallback<List<AdviceSceneParam>> callback) {
        call(api().getAdviceScenes(sceneType), callback);
    }

    /** Turns a photo (base64 in the request) into a cartoon. */
    public static void generateCartoon(CartoonReqBean reqBean, IHttpCallback<CartoonResultBean> callback) {
        call(api().generateCartoon(reqBean), callback);
    }

    /** The question of a hand card. */
    public static void getCardQuestion(long questionId, HttpCallback<CardQuestionBean> callback) {
        call(api().getCardQuestion(questionId), callback);
    }
}
