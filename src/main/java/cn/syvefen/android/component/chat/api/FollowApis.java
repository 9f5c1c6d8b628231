/*
 * Wraps user-related endpoints for follow data, each used in a different way. The address-book
 * call goes through the chat host's cached request path. The remark list is returned as an
 * Observable that does nothing until the caller subscribes. A voice hit is sent fire-and-forget,
 * with empty success and error handlers.
 */
package cn.syvefen.android.component.chat.api;

import androidx.annotation.Nullable;

import app.http.HttpCallback;

import cn.syvefen.android.component.chat.bean.FollowDataBean;
import cn.syvefen.android.component.home.voiceintro.bean.VoiceHitRequest;
import cn.syvefen.android.component.chat.utils.ChatApiProvider;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.utils.ext.StringExtKt;

import com.google.gson.reflect.TypeToken;
import com.walid.rxretrofit.HttpSubscriber;
import com.walid.rxretrofit.obserable.RxSchedulers;

import java.lang.reflect.Type;

import io.reactivex.Observable;

public class FollowApis {
    public static void loadAddressBookInfo(String userIdEcpt, int pageSize, boolean first, int max, HttpCallback<FollowDataBean> callback) {
        // The anonymous TypeToken subclass keeps the generic type at runtime, so the cached
        // response can be parsed back into a FollowDataBean.
        Type type = new TypeToken<FollowDataBean>() {}.getType();
        // 24 * 60 * 60 evaluates to 86400, the number of seconds in one day; it is passed to
        // requestWithCache with the parsed type.
        ChatApiProvider.getChatHost().requestWithCache(ChatApiProvider.getChatHost().createService(IUserApi.class).getAddressBookInfo(userIdEcpt, pageSize, first, max), type, 24 * 60 * 60 , callback);
    }

    public static Observable<HttpResult<UserFollowBean>> loadRemarkList(String userId, int pageIndex) {
        return ApiConstants.USER.createService(IUserApi.class).getRemarkListInfo(userId, pageIndex);
    }


    public static void sendVoiceHit2(@Nullable String userIdEcpt, @Nullable String voiceId) {
        // Nothing is sent unless both ids are non-blank, so null or empty input is a silent no-op.
        if (StringExtKt.isNotBlank(userIdEcpt) && StringExtKt.isNotBlank(voiceId)) {
            // The request is composed with RxSchedulers.observableToMain before subscribing, and
            // both the error and success handlers below do nothing.
            ApiConstants.USER.createService(IUserApi.class)
                    .sendVoiceHit(new VoiceHitRequest(userIdEcpt, voiceId))
                    .compose(RxSchedulers.observableToMain())
                    .subscribe(new HttpSubscriber() {
                        @Override
                        public void error(int code, String msg) {

                        }

                        @Override
                        public void success(Object data) {

                        }
                    });
        }
    }

}
