/*
 * Declares Retrofit GET calls for the full emoji list and for its version number, each delivered
 * as a Flowable of an HttpResult wrapper.
 */
package cn.syvefen.android.component.startup.api.model.emoji;

import cn.syvefen.android.client.component.middle.platform.bean.EmojiAllDto4UserBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Flowable;

import retrofit2.http.GET;

public interface IEmojiApi {

    @GET("emoji/v2/list")
    Flowable<HttpResult<EmojiAllDto4UserBean>> getReflectEmojis();

    @GET("emoji/v2/version")
    Flowable<HttpResult<Long>> getEmojisVersion();
}
