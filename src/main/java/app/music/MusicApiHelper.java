/*
 * Static wrappers that turn follow and music-list requests into network calls and pass the results
 * to the caller's callback. Each method builds an IMusicApi service from an ApiClient held in
 * ApiConstants and subscribes the request on that same client. The follow call uses the USER
 * client, while the three list calls use NEW_APIA with a network check first. No state is kept
 * between calls.
 */
package app.music;

import cn.syvefen.android.component.music.api.IMusicApi;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.MusicStyle;

import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.http.ApiClient;

import java.util.List;

public class MusicApiHelper {

    /**
     * 关注用户
     *
     * @param userIdEcpt
     * @param callback
     */
    public static void followUser4(String userIdEcpt, IHttpCallback<Object> callback) {
        // Following uses the USER client and subscribe2, so it skips the network check that the
        // list loaders go through.
        ApiClient client = ApiConstants.USER;
        client.subscribe2(client.createService(IMusicApi.class).followUser(userIdEcpt), callback);
    }

    /**
     * 获取音乐投稿 ”分类“
     */
    public static void loadMusicStyles(final SimpleHttpCallback<List<MusicStyle>> callback) {
        ApiConstants.NEW_APIA.subscribeWithNetworkCheck(
                getMusicApi().getMusicStyles(), callback, false);
    }

    /**
     * Creates a new service proxy on each call; all three list loaders get their service here.
     */
    private static IMusicApi getMusicApi() {
        return ApiConstants.NEW_APIA.createService(IMusicApi.class);
    }

    /**
     * 获取我赞过的音乐列表
     *
     * @param page
     * @param size
     * @param callback
     */
    public static void loadPraisedMusic(final int page,
                                        final int size,
                                        final SimpleHttpCallback<List<MusicPost>> callback) {
        ApiConstants.NEW_APIA.subscribeWithNetworkCheck(
                getMusicApi().getPraisedMusic(page, size),
                callback,
                false);
    }

    /**
     * 获取分类音乐列表
     *
     * @param page
     * @param size
     * @param classId
     * @param callback
     */
    public static void loadStyledMusic(final int page,
                                       final int size,
                                       final long classId,
                                       final SimpleHttpCallback<List<MusicPost>> callback) {
        // page, size and classId are passed to the request unchanged, with no range check here.
        ApiConstants.NEW_APIA.subscribeWithNetworkCheck(
                getMusicApi().getStyledMusic(page, size, classId),
                callback,
                false);
    }
}
