/*
 * Holds the profile state of one user and exposes profile actions as Observables. userId must be
 * set first. observeUser then loads the user and caches it in the user field, which observeFollow
 * and observeBlock read to choose follow or unfollow, and block or unblock. On success each action
 * updates the cached flags, shows a toast and posts EventBus messages, including a CameraMessage
 * that carries a minimal User with the new follow flags.
 */
package app.user.model;

import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.bean.MatchValue;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.lib.basic.mvp.IModel;

import com.quarolor.component.componentlib.service.user.bean.User;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.user.api.UserApiHelper;
import app.context.AppHolder;
import app.model3.CameraMessage;
import app.model3.CameraMessageWithFlag;
import app.eventbus.EventBusHelper;
import app.user.UserRequests;
import app.util2.ToastUtils;

import event.FollowChangedEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * desc: 用户关注
 */
public class UserProfileModel implements IModel {
    public long timestamp;
    /**
     * Follow state kept beside user.followed; both are set together on follow, unfollow and block.
     */
    public boolean following;
    public User user;
    public String source;

    private String userId;
    private String otherLabel = "其他";
    /**
     * The last match value received by loadMatchValue.
     */
    private MatchValue matchValue;

    public UserProfileModel() {
    }

    public Observable<HttpResult<User>> observeUser(boolean isRequestUserTrace) {
        // String.valueOf turns an unset userId into the text "null" instead of throwing. The user
        // is fetched on the io scheduler and delivered on the main thread, and each item replaces
        // the cached user before subscribers see it.
        return UserApiHelper.fetchUserInfo(String.valueOf(userId), isRequestUserTrace)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::setUserFromResult);
    }

    public Observable<Boolean> observeFollow() {
        // Observable.create defers the work until subscription. Each subscribe sends a new follow
        // or unfollow call based on the cached user at that moment, so the user must already be
        // loaded.
        return Observable.create(this::followOrUnfollow);
    }

    public Observable<Boolean> observeBlock() {
        return Observable.create(this::blockUser);
    }

    public Observable<MatchValue> observeMatchValue() {
        return Observable.create(this::loadMatchValue);
    }

    private void blockUser(ObservableEmitter<Boolean> emitter) throws Exception {
        // A blocked user is unblocked, any other user is blocked, and the value emitted is the new
        // blocked state.
        if (user.blocked) {
            UserApiHelper.deleteBlock2(userId, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int errCode, String errMsg) {
                    super.onError(errCode, errMsg);
                    emitter.onError(new IllegalStateException(errMsg));
                }

                @Override
                public void onNext(Object o) {
                    user.blocked = false;
                    // Unblock posts through EventBus directly, while block uses EventBusHelper.
                    // Both send a CameraMessageWithFlag whose flag is the new blocked state.
                    EventBus.getDefault().post(new CameraMessageWithFlag(false, userId));
                    ToastUtils.showText(AppHolder.getContext().getString(R.string.square_cancel_defriend_suc));
                    emitter.onNext(false);
                }
            });
        } else {
            UserApiHelper.addBlock2(new BlockPost(userId), new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int errCode, String errMsg) {
                    super.onError(errCode, errMsg);
                    emitter.onError(new IllegalStateException(errMsg));
                }

                @Override
                public void onNext(Object o) {
                    user.blocked = true;
                    following = false;
                    user.followed = false;
                    ToastUtils.showText(AppHolder.getContext().getString(R.string.square_defriend_suc));
                    EventBusHelper.post(new CameraMessageWithFlag(true, userId));

                    // Blocking also clears follow in both directions. A separate User with only
                    // the id and flags is broadcast; this local shadows the field, whose follow
                    // state is cleared above.
                    User user = new User();
                    user.follow = false;
                    user.followed = false;
                    user.userIdEcpt = userId;
                    CameraMessage message = new CameraMessage(213);
                    message.obj = user;
                    EventBus.getDefault().post(message);

                    emitter.onNext(true);
                }
            });
        }
    }

    private void followOrUnfollow(ObservableEmitter<Boolean> emitter) throws Exception {
        // The value emitted is the new follow state. On success the cached flags change before
        // subscribers and EventBus listeners are told.
        if (user.followed) {
            UserApiHelper.unfollowUser(userId, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    ToastUtils.showText(AppHolder.getContext().getString(R.string.c_usr_square_cancel_follow_suc));
                    following = false;
                    user.followed = false;
                    emitter.onNext(false);
                    // This reads the id of the user field, because the local User declared below
                    // is not yet in scope.
                    EventBusHelper.post(new FollowChangedEvent(user.userIdEcpt, following));

                    // As in the block path, a fresh User is broadcast with the given id and both
                    // follow flags false; it shadows the field for the rest of the callback.
                    User user = new User();
                    user.follow = false;
                    user.followed = false;
                    user.userIdEcpt = userId;
                    CameraMessage message = new CameraMessage(213);
                    message.obj = user;
                    EventBus.getDefault().post(message);
                }
            });
        } else {
            UserRequests.followUser3(userId, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    ToastUtils.showText(AppHolder.getContext().getString(R.string.c_usr_square_follow_suc));
                    following = true;
                    user.followed = true;
                    emitter.onNext(true);
                    EventBusHelper.post(new FollowChangedEvent(user.userIdEcpt, following));

                    // Here both flags are true, mirroring the unfollow broadcast.
                    User user = new User();
                    user.follow = true;
                    user.followed = true;
                    user.userIdEcpt = userId;

                    CameraMessage message = new CameraMessage(213);
                    message.obj = user;
                    EventBus.getDefault().post(message);
                }
            });
        }
    }

    private void loadMatchValue(ObservableEmitter<MatchValue> emitter) throws Exception {
        UserApiHelper.giveMatchValue(userId, new SimpleHttpCallback<MatchValue>() {
            @Override
            public void onNext(MatchValue value) {
                // Caches the value before emitting it.
                matchValue = value;
                emitter.onNext(value);
            }
        });
    }

    private void setUserFromResult(HttpResult result) throws Exception {
        // The raw HttpResult data is cast to User. Data that is not a User throws
        // ClassCastException, which doOnNext turns into an error on the stream.
        user = (User) result.getData();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOtherLabel(String otherLabel) {
        this.otherLabel = otherLabel;
    }

    public String getOtherLabel() {
        return otherLabel;
    }

    /**
     * Must be called before any observe method, since every request uses this id.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
