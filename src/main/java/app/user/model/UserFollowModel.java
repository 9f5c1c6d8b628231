/*
 * Wraps the follow-user request in an RxJava Observable. Each subscription sends one request. On
 * success it emits the returned bean; on failure it shows the error message as a toast and signals
 * an error carrying that message.
 */
package app.user.model;

import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.basic.mvp.IModel;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.user.UserRequests;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.util2.ToastUtils;

/**
 * desc: 用户关注
 */
public class UserFollowModel implements IModel {

    public UserFollowModel() {
    }

    public Observable<UserFollowBean> followUser(String sourceIdEcpt, int sourceType, String userIdEcpt, String sourceTrace) {
        // The argument order changes between followUser and requestFollow: sourceTrace moves to
        // the front, matching the order of the request's parameters.
        return Observable.create(emitter -> requestFollow(sourceTrace, sourceIdEcpt, sourceType, userIdEcpt, emitter));
    }

    private void requestFollow(String sourceTrace, String sourceIdEcpt, int sourceType, String userIdEcpt, ObservableEmitter<UserFollowBean> emitter) {
        UserRequests.getFollowUsers(sourceTrace, sourceIdEcpt, sourceType, userIdEcpt, new SimpleHttpCallback<UserFollowBean>() {
            @Override
            public void onNext(UserFollowBean o) {
                // On success only onNext is called; the stream is not completed here.
                emitter.onNext(o);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                ToastUtils.showText(errMsg);
                emitter.onError(new Throwable(errMsg));
            }
        });
    }
}
