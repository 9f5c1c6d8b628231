/*
 * Wraps callback-based user-service calls as Observable<Boolean>: soulmate, block or unblock, and
 * follow or unfollow. Each public method builds its Observable with Observable.create, so the
 * request is sent only when the Observable is subscribed, and again on every new subscription. The
 * emitted Boolean is the new relation state. On success, the block and follow paths also show a
 * toast and post events. Emitters get onNext or onError but never onComplete.
 */
package app.relation;

import app.context.AppHolder;
import app.eventbus.EventBusHelper;
import app.model3.CameraMessage;
import app.model3.CameraMessageWithFlag;
import app.user.UserRequests;

import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.user.IUserComponentService;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.component.componentlib.service.user.bean.User;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import event.FollowChangedEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import org.greenrobot.eventbus.EventBus;

import app.util2.ToastUtils;

public class RelationModel implements IModel {

    /**
     * A failed request emits false instead of an error, so subscribers receive a Boolean either
     * way.
     */
    private void requestSoulmate(String userIdEcpt, ObservableEmitter emitter) throws Exception {
        IUserComponentService userService = SoulRouter.instance().service(IUserComponentService.class);
        if (userService == null) {
            return;
        }
        userService.soulmate(userIdEcpt, 0, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                emitter.onNext(false);
            }

            @Override
            public void onNext(Object o) {
                emitter.onNext(true);
            }
        });
    }

    /**
     * Emits the new blocked state: false after unblocking and true after blocking. It also posts a
     * CameraMessageWithFlag that carries the same flag and the user id.
     */
    private void blockUser(boolean cancel, String userIdEcpt, ObservableEmitter emitter) throws Exception {
        if (cancel) {
            SoulRouter.instance().service(IUserComponentService.class).deleteBlock(userIdEcpt, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    EventBusHelper.post(new CameraMessageWithFlag(false, userIdEcpt));
                    ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.square_cancel_defriend_suc));
                    emitter.onNext(false);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    // A server failure becomes onError, with the error message wrapped in a new
                    // Throwable.
                    emitter.onError(new Throwable(errorMsg));
                }
            });
        } else {
            SoulRouter.instance().service(IUserComponentService.class).addBlock(new BlockPost(userIdEcpt), new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.square_defriend_suc));
                    EventBusHelper.post(new CameraMessageWithFlag(true, userIdEcpt));
                    emitter.onNext(true);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    emitter.onError(new Throwable(errorMsg));
                }
            });
        }
    }

    /**
     * Emits the new follow state: false after an unfollow and true after a follow. Either way it
     * then posts FollowChangedEvent and a CameraMessage with code 213 whose obj is a User.
     */
    private void followUser(boolean cancel, String userIdEcpt, boolean isMatched, ObservableEmitter emitter) throws Exception {
        if (cancel) {
            SoulRouter.instance().service(IUserComponentService.class).unFollowUser(userIdEcpt, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.square_cancel_follow_suc));
                    emitter.onNext(false);

                    EventBusHelper.post(new FollowChangedEvent());

                    // The User carries isMatched in follow, false in followed and the user id, and
                    // is sent on EventBus's default bus rather than through EventBusHelper.
                    User user = new User();
                    user.follow = isMatched;
                    user.followed = false;
                    user.userIdEcpt = userIdEcpt;
                    CameraMessage msg = new CameraMessage(213);
                    msg.obj = user;
                    EventBus.getDefault().post(msg);
                }
            });
        } else {
            // Following goes through UserRequests.followUser3, while unfollowing above uses the
            // routed IUserComponentService.
            UserRequests.followUser3(userIdEcpt, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.square_follow_suc));
                    emitter.onNext(true);

                    EventBusHelper.post(new FollowChangedEvent());

                    User user = new User();
                    user.follow = isMatched;
                    user.followed = true;
                    user.userIdEcpt = userIdEcpt;
                    CameraMessage msg = new CameraMessage(213);
                    msg.obj = user;
                    EventBus.getDefault().post(msg);
                }
            });
        }
    }

    /**
     * Each subscription starts a new soulmate request for this user.
     */
    public Observable<Boolean> soulmateObservable(String userIdEcpt) {
        return Observable.create(emitter -> requestSoulmate(userIdEcpt, emitter));
    }

    public Observable<Boolean> blockObservable(String userIdEcpt, boolean cancel) {
        return Observable.create(emitter -> blockUser(cancel, userIdEcpt, emitter));
    }

    /**
     * The parameter order here (cancel, isMatched, userIdEcpt) differs from followUser's (cancel,
     * userIdEcpt, isMatched); the lambda maps them by name.
     */
    public Observable<Boolean> followObservable(boolean cancel, boolean isMatched, String userIdEcpt) {
        return Observable.create(emitter -> followUser(cancel, userIdEcpt, isMatched, emitter));
    }

}
