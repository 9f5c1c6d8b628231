/*
 * Loads chat user profiles and keeps the locally stored comeFrom value when the server's value is
 * empty or STAR. getUser handles one id: it reads the database, calls back with the local copy,
 * fetches from one of two endpoints, calls back again, saves the result and posts a CameraMessage.
 * getUsersByThread does the same for a list in one request. getUsers fetches each id separately,
 * with no local callback and no database write. Work runs on the io scheduler, and only getUser
 * switches to the main thread, for its callbacks.
 */
package chat.item.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.syvefen.android.chat.listener.OnGetUserListListener;
import cn.syvefen.android.chat.listener.OnGetUserListener;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.ValueHolder;
import cn.syvefen.android.component.chat.api.ChatUserApi;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.utils.ChatLogTracker;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.user.api.bean.ComeFrom;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

import app.chat.db3.ChatDatabaseHolder;
import app.chat.db3.ImUserDao;
import app.chat.remote.WordConfigApi;
import logging.Logger;
import app.eventbus.EventBusHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.model3.CameraMessage;
import app.profile.UserSession;
import app.rxutil.BooleanConsumer;

public class ChatUserLoader {

    @SuppressLint("CheckResult")
    public static void getUsers(final List<String> ids, final OnGetUserListener onGetUserListener) {
        final ImUserDao dao = ChatDatabaseHolder
                .getInstance()
                .getDatabase()
                .userDao();
        Observable.fromArray(ids.toArray(new String[0]))
                .subscribeOn(Schedulers.io())
                .flatMap(id -> {
                    ImUserBean imUser = dao.getUserByEncryptedId(id);

                    return ChatUserApi.INSTANCE.getMpUser2(id)
                            .map(res -> {
                                // With no stored user the fallback is empty, which toImUserBean
                                // ignores.
                                String localComeFrom = null == imUser ? "" : imUser.comeFrom;
                                return toImUserBean((ChatUser) res.getData(), localComeFrom);
                            });

                })
                .observeOn(Schedulers.io())
                .doOnNext(u -> {

                    // The listener's second argument is false, marking server data.
                    notifyUser(onGetUserListener, u);
                })

                .subscribe(new BooleanConsumer<ImUserBean>() {
                    @Override
                    public void onNext(ImUserBean imUserBean) {
                        super.onNext(imUserBean);
                    }
                });
    }

    /**
     * Returns the root cause's stack frames joined into one bracketed string, or an empty string
     * when the utility gives null.
     */
    public static String getRootCauseTrace(Throwable e) {
        String[] rootCauseStackTrace = ExceptionUtils.getRootCauseStackTrace(e);
        if (rootCauseStackTrace == null) return "";
        return Arrays.toString(rootCauseStackTrace);
    }

    /**
     * An empty id returns at once, and the listener is never called.
     */
    public static void getUser(final String userId, OnGetUserListener onGetUserListener) {
        if (TextUtils.isEmpty(userId)) return;
        // A one-element array lets the database step hand the stored comeFrom to the later server
        // step, since captured locals must be effectively final.
        final String[] comeFrom = {""};
        final ImUserDao dao = ChatDatabaseHolder.getInstance().getDatabase().userDao();
        Observable.just(userId).map(s -> {
            ImUserBean bean = dao.getUserByEncryptedId(userId);

            // The stored comeFrom is kept only when it is non-empty and the id is not the one
            // fixed encrypted id excluded here.
            if (bean != null && !"a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09".equals(userId) && !TextUtils.isEmpty(bean.comeFrom)) {
                comeFrom[0] = bean.comeFrom;
            }

            // Wrapping lets a missing user pass through the stream, since RxJava 2 rejects null
            // items; notifyLocalUser unwraps it, so the listener may receive null together with
            // true.
            return new ValueHolder<>(bean);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(imUserBean -> notifyLocalUser(onGetUserListener, imUserBean))
                .observeOn(Schedulers.io())
                .flatMap(imUserBean -> {
                    // Users that MpChatViewState reports as MP-bound, checked on the decrypted id,
                    // use the news user-info endpoint; all others use WordConfigApi.
                    if (MpChatViewState.isMpBoundUser(UserSession.decryptUserId(userId))) {
                        return ChatUserApi.INSTANCE.getChatSoulMpNewsUserInfo2(userId);
                    }
                    return WordConfigApi.getUserInfo(userId);
                })
                .map(res -> {
                    ImUserBean bean = (ImUserBean) res.getData();
                    // Example: a server comeFrom of "" or STAR with a stored "X" becomes "X". Any
                    // other server value wins, and an empty stored value leaves the server value
                    // unchanged.
                    if ((TextUtils.isEmpty(bean.comeFrom) || ComeFrom.STAR.name().equals(bean.comeFrom))
                            && !TextUtils.isEmpty(comeFrom[0])) {
                        bean.comeFrom = comeFrom[0];
                    }

                    return bean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(imUserBean -> notifyUserResult(onGetUserListener, imUserBean))
                .observeOn(Schedulers.io())
                .doOnNext(dao::saveUser)
                .subscribe(new Observer<ImUserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ImUserBean imUserBean) {

                        // Runs after the save step on the same io thread and carries the id and
                        // the server user.
                        EventBusHelper.post(new CameraMessage(217, userId, imUserBean));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in the database read, the request or a callback ends the
                        // stream here; it is only logged, and the listener gets no further call.
                        Logger.error("onError() called with: e = [" + e.getMessage() + "] trace: " + getRootCauseTrace(e));
                    }

                    @Override
                    public void onComplete() {
                        Logger.info("onComplete() called");
                    }
                });
    }

    /**
     * Reads all stored users in one query and reports them with true. It then requests every id
     * from the server in one call, reports the converted list with false, and saves it with
     * saveUsersSwapFollow. Both callbacks run on an io thread.
     */
    public static void getUsersByThread(final List<String> ids, final OnGetUserListListener onGetUserListener) {
        final ImUserDao dao = ChatDatabaseHolder.getInstance().getDatabase().userDao();
        // Maps each encrypted id to its stored user; it is filled in the database step and read
        // when converting the server list, to supply fallback comeFrom values.
        final HashMap<String, ImUserBean> cach = new HashMap<>();

        Observable.just(ids)
                .map(s -> {
                    List<ImUserBean> imUserBeans = dao.getUsersByEncryptedIds(ids);
                    for (ImUserBean bean : imUserBeans) {
                        if (bean != null) {
                            cach.put(bean.userIdEcpt, bean);
                        }
                    }

                    return imUserBeans;
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(u -> {
                    notifyCachedUserList(onGetUserListener, u);
                })
                .observeOn(Schedulers.io())
                .flatMap(s -> fetchUsersByIds(ids, s))
                .map(res -> extractUserList(cach, res))
                .doOnNext(u -> {
                    notifyUserList(onGetUserListener, u);
                })
                .doOnNext(dao::saveUsersSwapFollow)
                .subscribe(new BooleanConsumer<List<ImUserBean>>() {
                    @Override
                    public void onNext(List<ImUserBean> imUserBeans) {
                        ChatLogTracker.logInfo("getUserByThread onNext() called with: imUserList = [" + imUserBeans + "]");
                    }

                    @Override
                    public void onError(Throwable t) {
                        ChatLogTracker.logInfo("getUserByThread onError() called with: e = [" + t + "] + trace:" + getRootCauseTrace(t));

                        // Besides the log line, the failure is sent as an analytics event carrying
                        // the message and the root-cause trace.
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("trace", ExceptionUtils.getMessage(t));
                        param.put("cause", getRootCauseTrace(t));
                        RingAnalyticsV2.getInstance().onEvent("pef", "chat_list_get_user_error", param);
                    }
                });
    }

    /**
     * Decrypts the id and compares it with one fixed plain id.
     */
    public static boolean isTargetUser(String encryptedId) {
        String decUserId = UserSession.decryptUserId(encryptedId);
        return "3058".equals(decUserId);
    }

    /**
     * Returns null for a null input. Copies the display and relation fields. comeFrom falls back
     * to the given value when the server's is empty or STAR and the given one is not empty, and
     * mutualFollow is true only when both follow and followed are.
     */
    public static ImUserBean toImUserBean(ChatUser chatUser, String comeFrom) {
        if (chatUser == null) return null;
        ImUserBean user = new ImUserBean(chatUser.userIdEcpt);
        user.alias = chatUser.alias;
        user.comeFrom = chatUser.comeFrom;
        if (TextUtils.isEmpty(user.comeFrom) || ComeFrom.STAR.name().equals(chatUser.comeFrom)) {
            if (!TextUtils.isEmpty(comeFrom)) user.comeFrom = comeFrom;
        }
        user.avatarName = chatUser.avatarName;
        user.avatarColor = chatUser.avatarBgColor;
        user.intimacy = chatUser.userIntimacy;
        user.genderelation = chatUser.genderelation;
        user.followed = chatUser.followed;
        user.follow = chatUser.follow;
        user.signature = chatUser.signature;
        user.blocked = chatUser.blocked;
        user.top = chatUser.top;
        user.isBirthday = chatUser.isBirthday;
        user.superVIP = chatUser.superVIP;
        user.showSuperVIP = chatUser.showSuperVIP;
        user.mutualFollow = chatUser.follow && chatUser.followed;
        user.commodityUrl = chatUser.commodityUrl;
        return user;
    }

    /**
     * A null list gives an empty list, and null entries are skipped, so the result can be shorter
     * than the input; each user's fallback comeFrom comes from the cache, or is empty when the
     * user is absent there.
     */
    private static List<ImUserBean> toImUserBeans(List<ChatUser> chatUsers, HashMap<String, ImUserBean> cach) {
        if (chatUsers == null) return new ArrayList<>();
        List<ImUserBean> users = new ArrayList<>(chatUsers.size());
        for (ChatUser user : chatUsers) {
            if (user == null) {
                continue;
            }
            ImUserBean u = cach.get(user.userIdEcpt);
            users.add(toImUserBean(user, null == u ? "" : u.comeFrom));
        }
        return users;
    }

    /**
     * Sends the whole id list in a single request.
     */
    private static ObservableSource<HttpResult<List<ChatUser>>> fetchUsersByIds(List<String> ids, List<ImUserBean> cachedUsers) {
        return ChatUserApi.INSTANCE.getUserList2(ids.toArray(new String[ids.size()]));
    }

    private static List<ImUserBean> extractUserList(HashMap<String, ImUserBean> cach, HttpResult<List<ChatUser>> res) {
        return toImUserBeans((List<ChatUser>) res.getData(), cach);
    }

    /**
     * Across these helpers, the boolean passed to the listener is true for database data and false
     * for server data.
     */
    private static void notifyCachedUserList(OnGetUserListListener onGetUserListener, List<ImUserBean> users) {
        onGetUserListener.onGetUserList(users, true);
    }

    private static void notifyUserList(OnGetUserListListener onGetUserListener, List<ImUserBean> users) {
        onGetUserListener.onGetUserList(users, false);
    }

    private static void notifyUser(OnGetUserListener onGetUserListener, ImUserBean user) {
        onGetUserListener.onGetUser(user, false);
    }

    private static void notifyLocalUser(OnGetUserListener onGetUserListener, ValueHolder<ImUserBean> holder) {
        onGetUserListener.onGetUser((ImUserBean) holder.getValue(), true);
    }

    private static void notifyUserResult(OnGetUserListener onGetUserListener, ImUserBean user) {
        onGetUserListener.onGetUser(user, false);
    }
}
