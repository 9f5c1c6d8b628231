/*
 * Presenter for a user's home page. setupPage stores the target user, source id and page source
 * here and in the model, and loadPosts and the user callbacks read these values, so setupPage
 * should run first. loadUser fetches the profile, hands it to the view, then checks private-chat
 * limits and suggestion dialogs. loadPosts fetches the post feed and queues a five-second timeout
 * task on the main handler, which a successful load clears. The remaining methods each send one
 * request or subscribe to one model stream (block, follow, match value, invisibility, background,
 * invite) and pass results to the view, and most callbacks first check that the view still exists.
 */
package app.usergroup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import app.context.AppHolder;
import app.profile.UserSession;
import app.user.api.UserApiHelper;
import app.user.model.UserProfileModel;
import app.rxutil.BooleanConsumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.melvono.lib.ring_entity.WishesInfoBean;
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.bean.MatchValue;
import cn.syvefen.android.component.home.user.model.MatchUserInfo;
import cn.syvefen.android.component.home.user.view.UserHomeView;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.exception.NetNoConnectedException;
import cn.syvefen.android.square.bean.HomePagePostInfo;
import cn.syvefen.android.square.bean.UserInvisiableInfo;
import cn.syvefen.android.square.utils.SquareConfig;
import cn.syvefen.android.square.utils.HomeVisitRecord;
import cn.syvefen.android.user.api.bean.QuerySuggestBean;
import cn.syvefen.android.user.api.bean.WindowAction;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.syvefen.ringgift.bean.GiftInfo;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import com.walid.rxretrofit.obserable.RxSchedulers;

import java.util.HashMap;

import square.analytics.SquareEvents;

import app.util2.CollectionUtils;
import app.util2.NetworkUtils;

/**
 * Desc: 用户主页
 */
public class UserHomePresenter extends BasePresenter<UserHomeView, UserProfileModel> {
    /**
     * Stays -1 until a refreshing post load returns a non-null result. It then holds that result's
     * earliestPostTime, and non-refresh loads leave it unchanged.
     */
    private long lastPostTime = -1;

    /**
     * Set by setupPage, which also copies it into model.timestamp. It is sent with the chat limit
     * query.
     */
    public long sourceId;

    /**
     * Target user set by setupPage. Post loads, the suggestion query and the first-visit record
     * all use it.
     */
    private String userIdEcpt;

    public UserHomePresenter(UserHomeView view) {
        super(view);
    }

    /**
     * A chat limit request is made only for the five square or similar-post sources, and only when
     * the current user is male and the viewed user's genderelation is nonzero. A returned limit is
     * shown as a tip together with the user's follow flag. Every other case logs the exposure
     * event with CurrentLimiting "0" instead, so the params map serves only those event calls.
     */
    private void checkPrivateChatExposure(User user) {
        HashMap<String, Object> params = new HashMap();
        params.put("CurrentLimiting", "0");
        String source = getCurrentPageSource();
        if ("RECOMMEND_SQUARE".equals(source) || "FOLLOW_SQUARE".equals(source)
                || "NEWEST_SQUARE".equals(source) || "DISCOVER_SQUARE".equals(source)
                || "SimilarPost".equals(source)) {
            if (UserSession.getCurrentUser().gender == Gender.MALE && user.genderelation != 0) {
                String userIdEcpt = user.userIdEcpt;
                String matchMode = MatchModeUtils.getMatchMode(userIdEcpt);
                UserApiHelper.fetchChatLimit(userIdEcpt, matchMode, sourceId, new SimpleHttpCallback<ChatLimitModel>() {
                    @Override
                    public void onNext(ChatLimitModel chatLimitModel) {
                        // A null limit model or a missing view ends here, with no tip and no
                        // exposure event.
                        if (chatLimitModel == null || view == null) return;
                        view.showChatLimitTip(user.followed, chatLimitModel);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                });
            } else {
                RingAnalyticsV2.getInstance().onEvent("exp", "PersonalPage_PrivateChatExp", params);
            }
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", "PersonalPage_PrivateChatExp", params);
        }
    }

    /**
     * Asks which suggestion window applies to the viewed user. SET_CONCERN shows the concern
     * dialog and SET_INVISIBLE the invisibility dialog, both with the see count. Other subtypes
     * and errors show nothing.
     */
    private void checkSuggestDialog() {
        UserApiHelper.querySuggestAction2(userIdEcpt, new IHttpCallback<QuerySuggestBean>() {
            @Override
            public void onNext(QuerySuggestBean bean) {
                if (view == null) return;
                if (WindowAction.ActionCode.SET_CONCERN.name().equals(bean.getSubType())) {
                    view.showConcernDialog(bean.getSeeCount());
                } else if (WindowAction.ActionCode.SET_INVISIBLE.name().equals(bean.getSubType())) {
                    view.showInvisibleDialog(bean.getSeeCount());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Only the MOST_MATCH_USER source triggers a match-user load; other sources do nothing.
     */
    private void onMatchModeChanged(String userIdEcpt, String source) {
        if ("MOST_MATCH_USER".equals(source)) {
            loadMatchUser(userIdEcpt);
        }
    }

    /**
     * The order matters. The first visit is marked while the flag is on, then every pending task
     * on mainHandler is removed so the timeout from loadPosts cannot show an error after data
     * arrived, and only then does the view get the data.
     */
    private void onPostsLoaded(boolean isRefresh, HomePagePostInfo result) throws Exception {
        if (SquareConfig.INSTANCE.isStringFlagAInstance()) HomeVisitRecord.INSTANCE.markFirstVisitDone(userIdEcpt);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (view != null) {
            view.setData(isRefresh, result);
        }
        if (isRefresh && result != null) {
            lastPostTime = result.earliestPostTime;
        }
    }

    /**
     * Only a no-connection error shows the error state. Any error pauses load-more.
     */
    private void onPostsLoadError(Throwable e) throws Exception {
        if (view == null) return;
        if (e instanceof NetNoConnectedException) view.showError();
        view.pauseMore();
    }

    /**
     * Within this class it only carries the post-load timeout. onPostsLoaded clears all of its
     * pending tasks.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Casts the result data to User without a check. After setUser it runs the chat limit check,
     * which reads the model's source, and the suggestion query, which reads userIdEcpt.
     */
    private void onUserLoaded(HttpResult result) throws Exception {
        if (view == null) return;
        final User user = (User) result.getData();
        view.setUser(user);
        checkPrivateChatExposure(user);
        checkSuggestDialog();
    }

    @SuppressLint("CheckResult")
    public void onGiftInfoReceived(User user, GiftInfo giftInfo) {
    }

    /**
     * A failed load clears the user in the view only while the device is offline. Other failures
     * leave the view unchanged.
     */
    private void onUserLoadError(Throwable e) throws Exception {
        if (view == null) return;
        if (!NetworkUtils.isNetworkAvailable()) view.setUser(null);
    }

    /**
     * Nothing is shown when the result is unsuccessful or its data is null. userId is passed
     * through so the view knows which user the match belongs to.
     */
    private void onMatchUserLoaded(String userId, HttpResult result) throws Exception {
        if (result.success()) {
            if (view == null) return;
            MatchUserInfo matchUserInfo = (MatchUserInfo) result.getData();
            if (matchUserInfo != null) view.showMatchUser(matchUserInfo, userId);
        }
    }

    /**
     * Sends the background id to the clean request and hands the returned wish info to
     * cleanBackground. Errors only get the default handling.
     */
    public void loadBackground(String backgroundId) {
        UserApiHelper.cleanBackground2(backgroundId, new SimpleHttpCallback<WishesInfoBean>() {
            @Override
            public void onNext(WishesInfoBean bean) {
                if (view != null) {
                    view.cleanBackground(bean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    public long getLastPostTime() {
        return lastPostTime;
    }


    @Override
    protected UserProfileModel createModel() {
        return new UserProfileModel();
    }

    /**
     * Each value the model's block stream emits updates the view's block state. The defriend
     * dialog's confirm button also calls this.
     */
    public void blockUser() {
        subscribe(model.observeBlock(), new BooleanConsumer<Boolean>() {
            @Override
            public void onNext(Boolean isBlocked) {
                if (view != null) {
                    view.updateBlock(isBlocked);
                }
            }
        });
    }

    /**
     * Each emitted follow value reaches the view with true as the second argument, whereas
     * updateFollowState passes false.
     */
    public void followUser() {
        subscribe(model.observeFollow(), new BooleanConsumer<Boolean>() {
            @Override
            public void onNext(Boolean isFollow) {
                if (view != null) {
                    view.updateFollow(isFollow, true);
                }
            }
        });
    }

    /**
     * Reads the alias from the model's user. Any exception, such as one from a null user, falls
     * back to an empty remark before the remark page opens.
     */
    public void openRemarkPage(Context context, String userIdEcpt) {
        String alias;
        try {
            alias = model.user.alias;
        } catch (Exception e) {
            e.printStackTrace();
            alias = "";
        }
        SoulRouter.instance()
                .build("/im/RemarkActivity")
                .withString("userIdEcpt", userIdEcpt)
                .withString("remark", alias)
                .navigate(context);
    }

    /**
     * Returns the model's source, which checkPrivateChatExposure uses to choose its branch.
     */
    public String getCurrentPageSource() {
        return model.source;
    }

    /**
     * Returns quietly when there is no model, no loaded user or no user id. A success notifies the
     * view, and errors only get the default handling.
     */
    public void inviteUserPostMoment() {
        if (model == null || model.user == null || CollectionUtils.isTextEmpty(model.user.userIdEcpt)) {
            return;
        }
        UserApiHelper.inviteUserToPost(model.user.userIdEcpt, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object result) {
                if (view == null) return;
                view.onInviteUserPostMomentSuccess();
            }
        });
    }

    /**
     * When run is given, the tip is switched off before the info reaches the view, and run is
     * called right after. Without run, the info is shown as received. A null info skips both.
     */
    public void loadInvisibleInfo(String userIdEcpt, Runnable run) {
        UserApiHelper.fetchInvisibleInfo(userIdEcpt, new SimpleHttpCallback<UserInvisiableInfo>() {
            @Override
            public void onNext(UserInvisiableInfo userInvisiableInfo) {
                if (view == null) {
                    return;
                }
                if (userInvisiableInfo != null) {
                    if (run != null) {
                        userInvisiableInfo.setShowTip(false);
                    }
                    view.showInvisibleInfo(userInvisiableInfo);
                    if (run != null) {
                        run.run();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                SLogHolder.logger.i("PageUserHomeFragment ", "getInvisibleInfo接口错误。code:" + code + ",message : " + (TextUtils.isEmpty(msg) ? "" : msg));
            }
        });
    }

    /**
     * A refresh sends an empty dateline; otherwise lastItemId is sent as the dateline. If the
     * network is up, a task is queued that calls showListError after five seconds unless
     * onPostsLoaded clears it first.
     */
    public void loadPosts(boolean isRefresh, String lastItemId, String requestId) {
        if (view == null) return;
        String postDateLine = isRefresh ? "" : lastItemId;

        //首页超时判断
        if (NetworkUtils.isNetworkAvailable()) {
            if (mainHandler != null) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null && view != null) view.showListError();
                    }
                }, 5000);
            }
        }

        SquareEvents.reportHomepageExposure(this.userIdEcpt, "UserHomePresenter", view instanceof IPageParams ? ((IPageParams) view).id() : "");
        // True only when the flag is on and this user's page has not yet been marked visited.
        // onPostsLoaded marks the visit when the flag is on.
        boolean firstLoad = HomeVisitRecord.INSTANCE.isFirstVisit(this.userIdEcpt) && SquareConfig.INSTANCE.isStringFlagAInstance();
        // The request runs on the io scheduler and delivers results on the main thread.
        // AutoDispose ties it to the view's lifecycle, so the view must be a LifecycleOwner or the
        // cast throws.
        UserApiHelper.fetchUserHomePosts(this.userIdEcpt, postDateLine, firstLoad, true, requestId)
                .map(HttpResult::getData)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(result -> onPostsLoaded(isRefresh, result), e -> onPostsLoadError(e));
    }

    /**
     * Skipped for placeholder sessions. Otherwise each match value from the model updates the
     * view's match display.
     */
    public void loadMatchValue() {
        if (UserSession.isPlaceholder()) return;
        subscribe(model.observeMatchValue(), new BooleanConsumer<MatchValue>() {
            @Override
            public void onNext(MatchValue result) {
                super.onNext(result);
                if (view != null) {
                    view.updateMatch(result.value);
                }
            }
        });
    }

    /**
     * Non-forced reload; passing true to loadUser requests a forced load from observeUser.
     */
    public void refreshUser() {
        loadUser(false);
    }

    /**
     * The subscription is not stored. Results and errors are routed to onUserLoaded and
     * onUserLoadError.
     */
    @SuppressLint("CheckResult")
    public void loadUser(boolean isForce) {
        model.observeUser(isForce).subscribe(result -> onUserLoaded(result), e -> onUserLoadError(e));
    }

    /**
     * The compose step moves results to the main thread. Errors are only printed.
     */
    @SuppressLint("CheckResult")
    public void loadMatchUser(String userIdEcpt) {
        UserApiHelper.fetchUserMatch(userIdEcpt).compose(RxSchedulers.observableToMain())
                .subscribe(result -> onMatchUserLoaded(userIdEcpt, result), Throwable::printStackTrace);
    }

    /**
     * Stores the user id and source id here and in the model, then sets the label and source. For
     * CHAT_DETAIL it sends an online state for the decrypted user id if the chat service is found.
     * Last, it starts a match-user load when the source is MOST_MATCH_USER.
     */
    public void setupPage(String userIdEcpt, long sourceId, String source, String otherLabel) {
        this.sourceId = sourceId;
        this.userIdEcpt = userIdEcpt;
        model.timestamp = sourceId;
        model.setUserId(userIdEcpt);
        model.setOtherLabel(otherLabel);
        model.setSource(source);
        if ("CHAT_DETAIL".equals(source)) {
            ChatService service = SoulRouter.instance().service(ChatService.class);
            if (service != null) {
                service.sendOnlineState(1, 0, UserSession.decryptUserId(userIdEcpt));
            }
        }
        onMatchModeChanged(userIdEcpt, source);
    }

    /**
     * Uses the fragment's activity as the dialog context when the view is a fragment; otherwise it
     * casts the view itself to Context. Cancel sets the view's block state to true, and confirm
     * calls blockUser.
     */
    public void showDefriendDialog() {
        if (view == null) return;
        Object context = view instanceof Fragment ? ((Fragment) view).getActivity() : view;
        DialogUtils.showConfirmDialog((Context) context, AppHolder.getContext().getString(R.string.c_usr_square_defriended_confirm), new DialogUtils.OnBtnClick() {

            @Override
            public void cancel() {
                if (view != null) {
                    view.updateBlock(true);
                }
            }

            @Override
            public void sure() {
                blockUser();
            }
        }, false, true);
    }

    /**
     * This and the two updaters below read model.user without a null check, so they need the user
     * to be loaded first.
     */
    public void updateAlias2() {
        if (view == null) return;
        view.updateAlias(model.user.alias);
    }

    public void updateFollowState() {
        if (view == null) return;
        view.updateFollow(model.user.followed, false);
    }

    public void updateSignature() {
        if (view == null) return;
        view.updateSign(model.user.signature);
    }
}
