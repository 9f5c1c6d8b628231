/*
 * Static entry points for post-related server calls. The request methods build an IPostApi from
 * one of the ApiConstants endpoints NEW_APIA, APIA or PAY; getPost uses an IGuestApi from GUEST
 * for guest sessions. They either pass the call and the caller's callback to that endpoint's
 * request, requestWithFlag or requestWithCallback, or return the Observable for the caller to
 * subscribe to. The endpoint used decides which server base a call goes to. Two pieces of static
 * state are shared: likingPostIds, which blocks repeated like and unlike requests per post, and
 * algExt, a preference value read once and then kept.
 */
package cn.syvefen.android.square.post.api;

import android.annotation.SuppressLint;

import app.http.HttpCallback;
import app.log.Logger;
import app.profile.UserSession;
import io.reactivex.schedulers.Schedulers;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import cn.melvono.lib.ring_entity.square.Commodity;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.GetAddExcellentBean;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.PlayBoxShare;
import cn.syvefen.android.square.bean.RankHomeBean;
import cn.syvefen.android.square.bean.RankVerticalBean;
import cn.syvefen.android.square.bean.RecommendUserInfo;
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import cn.syvefen.android.square.bean.audio.NewAudioStyle;
import cn.syvefen.android.square.guest.IGuestApi;
import cn.syvefen.android.square.post.GoodsDialog;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.UserTopic;

import com.quarolor.component.componentlib.service.user.bean.AccessUserBean;
import com.quarolor.component.componentlib.service.user.bean.PostInvisibleBean;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import com.walid.rxretrofit.obserable.RxSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Query;

public class PostApiService {
    /**
     * Cached value of the recommend_algExt preference; stays null until getRecommendAlgExt finds a
     * non-null value.
     */
    private static String algExt;
    /**
     * Ids of posts with a like or unlike request in flight. likePost, unLikePostWithType and
     * unLikePost share this list, so a like and an unlike of the same post also block each other.
     * An id is removed only in onNext or onError of the wrapping callback.
     */
    private static ArrayList<Long> likingPostIds = new ArrayList<>();

    public static void getPostInvisible(long postId, String authorIdEcpt, final SimpleHttpCallback<PostInvisibleBean> callback) {
        ApiConstants.NEW_APIA.requestWithFlag(getNewApi().getVisibility(postId, authorIdEcpt), callback, false);
    }

    public static void getLikedAudio(HashMap<String, Object> params, final SimpleHttpCallback<List<NewAudioPost>> callback) {
        ApiConstants.NEW_APIA.requestWithFlag(getNewApi().likedAudio(params), callback, false);
    }

    /**
     * If the id is already in flight, the method returns at once and the callback gets neither
     * onNext nor onError. Otherwise the id is recorded before the request and cleared on either
     * outcome, and then the result is forwarded.
     */
    public static void likePost(long postId, int likeType, final SimpleHttpCallback<Object> callback) {
        if (likingPostIds.contains(postId)) {
            Logger.d("包含postId");
            return;//避免重复点赞
        }
        likingPostIds.add(postId);
        ApiConstants.NEW_APIA.request(getNewApi().likePost(postId, likeType), new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errCode, String msg) {
                // The base handling runs first; after that the id is released before the caller
                // hears of the failure.
                super.onError(errCode, msg);
                // The cast makes the call resolve to remove(Object), so the boxed id is removed by
                // value.
                likingPostIds.remove((Object)postId);
                callback.onError(errCode, msg);
            }

            @Override
            public void onNext(Object o) {
                // The id is released before the caller's onNext runs, so a like or unlike started
                // from inside that callback is not blocked.
                likingPostIds.remove((Object)postId);
                callback.onNext(o);
            }
        });
    }

    /**
     * Nothing is sent until the caller subscribes. No scheduler is applied here, unlike in
     * queryAccessUser.
     */
    public static Observable<HttpResult> postToTopics(Long id, List<String> tagIds) {
        // The request body is a map with the keys postId and tagIds.
        HashMap<String, Object> map = new HashMap<>();
        map.put("postId", id);
        map.put("tagIds", tagIds);

        return ApiConstants.NEW_APIA.create(IPostApi.class).postToTopics(map);
    }

    /**
     * Only onNext is overridden, so a failure shows no toast here and no caller is told.
     */
    public static void postWeather(long postId, String weather) {
        ApiConstants.NEW_APIA.request(getNewApi().postWeather(postId, weather), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object result) {
                ToastUtils.showText("更新天气成功~");
            }
        });
    }


    /**
     * The transformer is applied before the Observable is returned, so callers get it already
     * switched by RxSchedulers.observableToMain().
     */
    public static Observable<HttpResult<AccessUserBean>> queryAccessUser(int page, int pageSize, int onlyFollow, long groupId, String searchText) {
        return ApiConstants.NEW_APIA.create(IPostApi.class)
                .queryAccessUser(page, pageSize, onlyFollow, groupId, searchText)
                .compose(RxSchedulers.observableToMain());


    }

    public static void setPostCoauthorPriv(long postId, int type, final SimpleHttpCallback<Boolean> callback) {
        ApiConstants.NEW_APIA.request(getNewApi().setPostCoauthorPriv(postId, type), callback);
    }

    public static void setVisibility(long postId, String visibility, final SimpleHttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.request(getNewApi().setVisibility(postId, visibility), callback);
    }

    /**
     * Goes to APIA through getDefaultApi, not NEW_APIA.
     */
    public static void sharePlayBox(String boxId, final SimpleHttpCallback<PlayBoxShare> callback) {
        ApiConstants.APIA.requestWithFlag(getDefaultApi().sharePlayBox(boxId), callback, false);
    }

    public static void styleAudio(HashMap<String, Object> params, final SimpleHttpCallback<List<NewAudioPost>> callback) {
        ApiConstants.NEW_APIA.requestWithFlag(getNewApi().styleAudio(params), callback, false);
    }

    public static void unLikePostWithType(long postId, int likeType, final SimpleHttpCallback<Object> callback) {
        // Same in-flight guard as likePost, on the same id list.
        if (likingPostIds.contains(postId)) {
            Logger.d("包含postId");
            return;//避免重复点赞
        }
        likingPostIds.add(postId);
        ApiConstants.NEW_APIA.request(getNewApi().unLikePost(postId, likeType), new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                likingPostIds.remove((Object)postId);
                callback.onError(errCode, msg);
            }

            @Override
            public void onNext(Object o) {
                likingPostIds.remove((Object)postId);
                callback.onNext(o);
            }
        });
    }

    /**
     * Same guard as likePost, but it calls the unLikePost overload that takes no likeType.
     */
    public static void unLikePost(long postId, final SimpleHttpCallback<Object> callback) {
        if (likingPostIds.contains(postId)) {
            Logger.d("包含postId");
            return;//避免重复点赞
        }

        likingPostIds.add(postId);
        ApiConstants.NEW_APIA.request(getNewApi().unLikePost(postId), new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                likingPostIds.remove((Object)postId);
                callback.onError(errCode, msg);
            }

            @Override
            public void onNext(Object o) {
                likingPostIds.remove((Object)postId);
                callback.onNext(o);
            }
        });
    }


    /**
     * Uses the APIA endpoint.
     */
    public static void addExcellent(String authorIdEcpt, final SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.request(
                ApiConstants.APIA.create(IPostApi.class)
                        .addExcellent(authorIdEcpt)
                , callback);
    }

    /**
     * The body carries the single key tagId. Nothing is sent until the caller subscribes, and no
     * scheduler is applied.
     */
    public static Observable<HttpResult> addTopic(Long id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tagId", id);
        return ApiConstants.NEW_APIA.create(IPostApi.class).addTopic(map);
    }

    public static void getAddExcellentInfo(final SimpleHttpCallback<GetAddExcellentBean> callback) {
        ApiConstants.APIA.request(
                ApiConstants.APIA.create(IPostApi.class)
                        .getAddExcellentInfo()
                , callback);
    }

    public static void getAudioStyles(final SimpleHttpCallback<List<NewAudioStyle>> callback) {
        ApiConstants.NEW_APIA.requestWithFlag(getNewApi().audioStyles(), callback, false);
    }

    public static void getAuthorAudios(HashMap<String, Object> params, final SimpleHttpCallback<List<NewAudioPost>> callback) {
        ApiConstants.NEW_APIA.requestWithFlag(getNewApi().authorAudios(params), callback, false);
    }

    /**
     * The goods ids and the post id are wrapped in a GoodsDialog.BoundGoodsReq as the request
     * body. The result comes through requestWithCallback with an HttpCallback rather than a
     * SimpleHttpCallback.
     */
    public static void bindGoods(List<String> goodIds, long postId, HttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.requestWithCallback(getNewApi().boundGoods(new GoodsDialog.BoundGoodsReq(goodIds, postId)), callback);
    }

    public static void closeRecUser(String authorIdEcpt, final SimpleHttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.requestWithFlag(
                ApiConstants.NEW_APIA.create(IPostApi.class)
                        .closeRecUser(authorIdEcpt)
                , callback, false);
    }

    public static void deletePost(long postId, final SimpleHttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.request(getNewApi().delete(postId), callback);
    }

    /**
     * Same body shape as addTopic, sent to deleteTopic.
     */
    public static Observable<HttpResult> deleteTopic(Long id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tagId", id);
        return ApiConstants.NEW_APIA.create(IPostApi.class).deleteTopic(map);
    }

    public static void topPost(int scene, long postId, final SimpleHttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.request(getNewApi().doTop(scene, postId), callback);
    }

    /**
     * The preference is read lazily. Once a non-null value is cached, later changes to the
     * preference are not seen while the class stays loaded. If the preference yields null, it is
     * read again on the next call.
     */
    public static String getRecommendAlgExt() {
        if (algExt == null) {
            algExt = SharedPrefs.getString("recommend_algExt");
        }
        return algExt;
    }

    /**
     * Uses the PAY endpoint through getPayApi.
     */
    public static void getAllCommodities(Map<String, Object> map, final HttpCallback<Commodity> callback) {
        ApiConstants.PAY.requestWithCallback(getPayApi().getAllCommodity(map), callback);
    }

    public static void getAudioWithType(HashMap<String, Object> params, final SimpleHttpCallback<List<NewAudioPost>> callback) {
        ApiConstants.NEW_APIA.requestWithFlag(getNewApi().getAudioWithType(params), callback, false);
    }

    /**
     * 获取发帖指引文案
     */
    @SuppressLint("CheckResult")
    public static Observable<Map> getGuideText() {
        // Unwraps each result to its data and subscribes on the io scheduler. There is no
        // observeOn, so downstream operators run on an io thread unless the subscriber switches
        // threads.
        return
                getDefaultApi().getGuideText()
                        .map(HttpResult::getData)
                        .subscribeOn(Schedulers.io());
    }

    /**
     * Each helper calls its endpoint's create on every use. Which helper a method calls fixes the
     * server base for its request.
     */
    private static IPostApi getPayApi() {
        return ApiConstants.PAY.create(IPostApi.class);
    }

    private static IPostApi getDefaultApi() {
        return ApiConstants.APIA.create(IPostApi.class);
    }

    private static IPostApi getNewApi() {
        return ApiConstants.NEW_APIA.create(IPostApi.class);
    }

    public static void getNextMusicList(@Query("postId") long postId, @Query("type") String type,
                                         @Query("userIdEcpt") String userIdEcpt, @Query("tag") String tag, final SimpleHttpCallback<List<MusicPost>> callback) {
        ApiConstants.NEW_APIA.requestWithFlag(getNewApi().getNextMusicList(postId, type, userIdEcpt, tag), callback, false);

    }

    public static void getOriMusicList(boolean fromGuide, final SimpleHttpCallback<List<MusicPost>> callback) {
        ApiConstants.NEW_APIA.requestWithFlag(getNewApi().getOriMusicList(fromGuide), callback, false);
    }

    /**
     * Guest sessions go to the GUEST endpoint with only the id, and authorIdEcpt is ignored.
     * Signed-in sessions pass an empty second argument and the author id. Both paths report to the
     * same callback.
     */
    public static void getPost(long id, String authorIdEcpt, SimpleHttpCallback<Post> callback) {
        if (UserSession.isPlaceholder()) {
            ApiConstants.GUEST.request(
                    ApiConstants.GUEST.create(IGuestApi.class).get(id)
                    , callback);
        } else {
            ApiConstants.NEW_APIA.request(getNewApi().get(id, "", authorIdEcpt), callback);
        }
    }

    public static void getRankHome(SimpleHttpCallback<RankHomeBean> callback) {
        ApiConstants.APIA.request(
                ApiConstants.APIA.create(IPostApi.class)
                        .getRankHomeInfo()
                , callback);
    }

    public static void getRankVertical(String rankType, SimpleHttpCallback<RankVerticalBean> callback) {
        ApiConstants.APIA.request(
                ApiConstants.APIA.create(IPostApi.class)
                        .getRankVerticalInfo(rankType)
                , callback);
    }


    /**
     * Returns the Observable as is: nothing is sent until the caller subscribes, and no scheduler
     * is applied.
     */
    public static Observable<HttpResult<List<UserTopic>>> getUserRecommendTopics(HashMap<String, Object> map) {
        return ApiConstants.NEW_APIA.create(IPostApi.class).getUserRecommendTopics(map);
    }

    public static void getRecommendUser(int sex, final SimpleHttpCallback<RecommendUserInfo> callback) {
        ApiConstants.NEW_APIA.request(ApiConstants.NEW_APIA.create(IPostApi.class).getRecommendUser(sex), callback);
    }

    public static void getUserNextMusicList(@Query("postId") long postId, @Query("userIdEcpt") String userIdEcpt, final SimpleHttpCallback<List<MusicPost>> callback) {
        ApiConstants.NEW_APIA.requestWithFlag(getNewApi().getUserNextMusicList(postId, userIdEcpt), callback, false);
    }

    public @interface Type {}

}
