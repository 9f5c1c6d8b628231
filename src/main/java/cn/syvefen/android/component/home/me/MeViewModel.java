/*
 * Holds the me page's state as LiveData and fills it from MeRepository, the account APIs and the
 * scene config. Repository results are switched to the main thread. User and account results are
 * dropped unless they belong to the current account, and user loads also merge fields into the
 * session's Mine and refresh the privacy tag lists. loadInitData runs the one-time requests, while
 * user info, account summary, follow counts and scenes each have their own public call. Avatar
 * review state and the tag lists are kept between loads so that only changes trigger events.
 */
package cn.syvefen.android.component.home.me;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.syvefen.android.chat.service.IPrivateChatService;
import cn.syvefen.android.client.component.middle.platform.base.PushReporter;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.bean.QuickCommentBean;
import cn.syvefen.android.client.component.middle.platform.bean.UserextinfoDto;
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb;
import cn.syvefen.android.component.home.api.bean.BgImageLimitBean;
import cn.syvefen.android.component.home.api.bean.HomePageMedalListBean;
import cn.syvefen.android.component.home.api.bean.MuseumMo;
import cn.syvefen.android.component.home.api.user.user.IUserApi;
import cn.syvefen.android.component.home.api.user.user.bean.MetaAssets;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.component.home.user.meet.MeetingBannerBean;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.ExtensionsKt;
import cn.syvefen.android.middle.coin.CoinManager;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;
import com.quarolor.component.componentlib.service.user.bean.TagAuthGuide;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.component.componentlib.service.user.bean.WindowConfig;
import com.walid.rxretrofit.HttpSubscriber;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.obserable.RxSchedulers;

import app.user.api.UserApiHelper;
import app.model3.CameraMessage;
import app.eventbus.EventBusHelper;
import app.profile.UserSession;

import java.util.ArrayList;
import java.util.List;

import app.util2.CollectionUtils2;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

public class MeViewModel extends ViewModel {

    private MeRepository repository =new MeRepository();

    /**
     * The Boolean is the isCacheRefresh flag passed to loadUserInfo, so observers can tell a cache
     * refresh from a normal load.
     */
    public MutableLiveData<Pair<User, Boolean>> userInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<Mine> mineLiveData = new MutableLiveData<>();
    public MutableLiveData<UserFollowCount> followCountLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> coinLiveData = new MutableLiveData<>();
    public MutableLiveData<MetaAssets> metaAssetsLiveData = new MutableLiveData<>();
    public MutableLiveData<WindowConfig> windowConfigLiveData = new MutableLiveData<>();
    public MutableLiveData<List<PrivacyTag>> privacyTagsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<PrivacyTag>> authPrivacyTagsLiveData = new MutableLiveData<>();
    /**
     * Set directly in onUserLoaded, with the auth list first and the plain list second. No sources
     * are added to it in this class.
     */
    public MediatorLiveData<Pair<List<PrivacyTag>, List<PrivacyTag>>> combinedPrivacyTagsLiveData = new MediatorLiveData<>();
    public MutableLiveData<TagAuthGuide> tagAuthGuideLiveData = new MutableLiveData<>();
    public MutableLiveData<MeasureResult2> measureResultLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> loadErrorLiveData = new MutableLiveData<>();
    public MutableLiveData<BgImageLimitBean> bgImageLimitLiveData = new MutableLiveData<>();
    public MutableLiveData<SceneResult> homeSceneLiveData = new MutableLiveData<>();
    public MutableLiveData<HomePageMedalListBean> medalListLiveData = new MutableLiveData<>();
    public MutableLiveData<SceneResult> meSceneLiveData = new MutableLiveData<>();
    public MutableLiveData<SceneResult> profileSceneLiveData = new MutableLiveData<>();
    public MutableLiveData<SceneResult> bannerSceneLiveData = new MutableLiveData<>();
    public MutableLiveData<SceneResult> topSceneLiveData = new MutableLiveData<>();
    public MutableLiveData<SceneResult> bottomSceneLiveData = new MutableLiveData<>();
    public MutableLiveData<SceneResult> floatSceneLiveData = new MutableLiveData<>();
    public final MutableLiveData<SceneResult> tagSceneLiveData = new MutableLiveData<>();
    public final MutableLiveData<MeetingBannerBean> meetingBannerLiveData = new MutableLiveData<>();
    public MutableLiveData<MuseumMo>  museumLiveData= new MutableLiveData<>();
    /**
     * These two lists are the same instances published through the tag live data and the combined
     * pair, so each clear or addAll changes what observers already hold.
     */
    private List<PrivacyTag> privacyTagList = new ArrayList<>();
    private List<PrivacyTag> authPrivacyTagList = new ArrayList<>();
    /**
     * Avatar review flag from the previous user load. It starts false, so the first load never
     * posts the review-finished event.
     */
    private boolean lastAvatarAuditing = false;
    public boolean hasPrivacyTags;
    public boolean hasAuthPrivacyTags;

    /**
     * Guards loadInitData so that its requests run once per ViewModel instance.
     */
    private boolean hasLoaded = false;

    private void fetchQuickComment() {
        PushReporter.fetchQuickComment(new IHttpCallback<QuickCommentBean>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onNext(QuickCommentBean quickCommentBean) {
                // Stored under a key that appends the current user id, so each account keeps its
                // own value.
                SharedPrefs.putString("quick_comment" + UserSession.getCurrentUserIdEcpt(), quickCommentBean.squareShowCommentView);
                SoulRouter.instance().service(IPrivateChatService.class).setInviteVPrompt(quickCommentBean.inviteVPrompt);
            }
        });
    }

    private void onMeasureResult(MeasureResult2 measureResult2) throws Exception {
        measureResultLiveData.setValue(measureResult2);
    }

    private void onCoinCount(int coinCount) {
        coinLiveData.setValue(coinCount);
    }

    private void onUserLoaded(boolean isCacheRefresh, kotlin.Pair<User, UserFollowCount> pair) throws Exception {
        User user = pair.getFirst();
        // Drops results for another account, for example a response that arrives after the user
        // has switched accounts.
        if (!AccountDb.isCurrentUser(user.userIdEcpt)) {
            return;
        }
        userInfoLiveData.setValue(new Pair<>(user, isCacheRefresh));
        followCountLiveData.setValue(pair.getSecond());
        Mine mine = UserSession.getCurrentUser();
        // An empty signature from the server leaves the session's signature as it is instead of
        // blanking it.
        if (!TextUtils.isEmpty(user.signature)) {
            mine.signature = user.signature;
        }
        mine.ssr = user.isSsr();
        mine.metaShowBackground = user.metaShowBackground;
        mine.commodityUrl = user.commodityUrl;
        mine.avatarName = user.avatarName;
        mine.avatarBgColor = user.avatarBgColor;
        SharedPrefs.putBoolean("data_havePasswd", user.havePasswd);
        UserSession.updateUser(mine);
        // Every user load therefore also refreshes the quick comment setting, besides the one
        // request in loadInitData.
        fetchQuickComment();
        // Avatar was under review before and is not any more
        if (lastAvatarAuditing && !user.avatarAuditing) {
            EventBusHelper.post(new CameraMessage(203));
        }
        // Remembered so the next load can detect the true-to-false change. A true-to-true or
        // false-to-false load posts nothing.
        lastAvatarAuditing = user.avatarAuditing;
        // For brand users the tag lists, their flags and the combined pair keep their previous
        // values.
        if (!user.brandUser) {
            updateAuthPrivacyTags(user);
            updatePrivacyTags(user);
            combinedPrivacyTagsLiveData.setValue(new Pair<>(authPrivacyTagList, privacyTagList));
        }
    }

    private void onUserLoadError(Throwable throwable) throws Exception {
        // 0 is set on each failure; LiveData notifies observers even when the value is unchanged.
        loadErrorLiveData.setValue(0);
        // The message is "" when the throwable is null, and the text "null" through String.valueOf
        // when it has no message.
        SLogHolder.logger.writeClientError(100903001, "" + (throwable != null ? String.valueOf(throwable.getMessage()) : ""));
    }

    private void onMineLoaded(kotlin.Pair<Mine, FuncSetting> pair) throws Exception {
        if (pair == null) {
            return;
        }
        Mine mine = pair.getFirst();
        if (!AccountDb.isCurrentUser(mine.userIdEcpt)) {
            return;
        }
        // These three fields are taken from the session because onUserLoaded sets ssr and
        // commodityUrl from the User load, and this summary would otherwise overwrite them.
        mine.loveBellState = UserSession.getCurrentUser().loveBellState;
        mine.ssr = UserSession.getCurrentUser().ssr;
        mine.commodityUrl = UserSession.getCurrentUser().commodityUrl;
        UserSession.saveUserLocally(mine);
        mineLiveData.setValue(mine);
    }

    private void updatePrivacyTags(User user) {
        List<PrivacyTag> list = user.privacyTagRelationModels;
        // A null list clears the stored tags and still publishes, so observers get an empty list
        // and hasPrivacyTags becomes false.
        if (list == null) {
            privacyTagList.clear();
        } else {
            // When isEquals reports a match, the method returns early: the has-flag and the live
            // data stay untouched and nothing is published.
            if (ExtensionsKt.isEquals(privacyTagList, list)) {
                return;
            }
            privacyTagList.clear();
            privacyTagList.addAll(user.privacyTagRelationModels);
        }
        hasPrivacyTags = !CollectionUtils2.isEmpty(privacyTagList);
        privacyTagsLiveData.setValue(privacyTagList);
    }

    private void updateAuthPrivacyTags(User user) {
        List<PrivacyTag> list = user.authPrivacyTagRelationModels;
        if (list == null) {
            authPrivacyTagList.clear();
        } else {
            // The same early return also skips publishing tagAuthGuide, so a changed guide with
            // unchanged tags is not delivered.
            if (ExtensionsKt.isEquals(authPrivacyTagList, list)) {
                return;
            }
            authPrivacyTagList.clear();
            authPrivacyTagList.addAll(user.authPrivacyTagRelationModels);
        }
        hasAuthPrivacyTags = !CollectionUtils2.isEmpty(authPrivacyTagList);
        authPrivacyTagsLiveData.setValue(authPrivacyTagList);
        tagAuthGuideLiveData.setValue(user.tagAuthGuide);
    }

    public void fetchUserExtInfo() {
        UserApiHelper.fetchAvatarParam(new IHttpCallback<UserextinfoDto>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onNext(UserextinfoDto o) {
                // A null body leaves the session untouched, and errors are ignored, as they are in
                // fetchQuickComment.
                if (o == null) {
                    return;
                }
                Mine mine = UserSession.getCurrentUser();
                mine.avatarParams = o.avatarParams;
                mine.oriAvatarName = o.oriAvatarName;
                UserSession.updateUser(mine);
            }
        });
    }

    public void fetchBgImageUpdateLimit() {
        ApiConstants.USER.create(IUserApi.class).getBgImageUpdateLimit()
                .compose(RxSchedulers.observableToMain())
                .subscribe(new HttpSubscriber<BgImageLimitBean>() {
                    @Override
                    public void error(int code, String msg) {
                        // A 10002 error with text shows the server's message for 3000 ms. Any
                        // other error shows the generic toast.
                        if (code == 10002 && !TextUtils.isEmpty(msg)) {
                            ToastUtils.showTextFor(msg, 3000);
                        } else {
                            ToastPresenter.showString("");
                        }
                        // An empty bean is posted on error, and also for a null success body, so
                        // observers always get a non-null value after each request.
                        bgImageLimitLiveData.postValue(new BgImageLimitBean());
                    }

                    @Override
                    public void success(BgImageLimitBean bean) {
                        bgImageLimitLiveData.postValue(bean == null ? new BgImageLimitBean() : bean);
                    }
                });
    }


    @SuppressLint("CheckResult")
    public void loadMeasureResult() {
        // No error handler is passed, because the repository already replaces failures with the
        // cached measure result.
        repository.loadMeasureResult(UserSession.getCurrentUserIdEcpt())
                .compose(RxSchedulers.observableToMain())
                .subscribe(measureResult2 -> onMeasureResult(measureResult2));
    }

    @SuppressLint("CheckResult")
    public void loadCoinCount() {
        CoinManager.INSTANCE.fetchBalance(coinCount -> onCoinCount(coinCount));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    @SuppressLint("CheckResult")
    public void loadUserInfo(boolean isCacheRefresh, boolean refreshCache) {
        // refreshCache goes to the user request, while isCacheRefresh only travels with the result
        // to userInfoLiveData.
        repository.loadUserAndFollowCount(UserSession.getCurrentUserIdEcpt(), refreshCache)
                .compose(RxSchedulers.observableToMain())
                .subscribe(userUserFollowCountPair -> onUserLoaded(isCacheRefresh, userUserFollowCountPair),
                        throwable -> onUserLoadError(throwable));
    }


    @SuppressLint("CheckResult")
    public void loadMineAndSettings() {
        // No error consumer is passed here. A missing setting callback simply means onMineLoaded
        // never runs.
        repository.loadMineWithSettings()
                .compose(RxSchedulers.observableToMain())
                .subscribe(mineFuncSettingPair -> onMineLoaded(mineFuncSettingPair));
    }

    /**
     * The first load of the page: where the user came from, the coin balance, the quick comment
     * setting and the avatar's extra info. Runs once per model.
     */
    public void loadInitData() {
        if (hasLoaded) {
            return;
        }
        // The flag is set before any request starts, so a second call made during the first load
        // also returns at once.
        hasLoaded = true;
        // User info, account summary and scenes are not part of this call; callers load them
        // separately.
        loadMeasureResult();
        loadCoinCount();
        fetchQuickComment();
        fetchUserExtInfo();
    }

    /** The follow counts alone (the user is loaded with them and dropped). */
    @SuppressLint("CheckResult")
    public void loadFollowCount() {
        // Uses refreshCache false and shares loadUserInfo's error path, so a failure here also
        // sets loadErrorLiveData.
        repository.loadUserAndFollowCount(UserSession.getCurrentUserIdEcpt(), false)
                .compose(RxSchedulers.observableToMain())
                .subscribe(pair -> followCountLiveData.setValue(pair.getSecond()), throwable -> onUserLoadError(throwable));
    }

    /**
     * The operation scenes of the me page (scene code a guess), handed to the live data of the
     * position they belong to by their position code.
     */
    public void loadScenes() {
        // A null result list or any error leaves every scene live data at its last value.
        scene.api.SceneConfigs.subscribeSceneConfig(ME_SCENE_CODE, new HttpSubscriber<List<SceneResult>>() {
            @Override
            public void success(List<SceneResult> results) {
                if (results == null) {
                    return;
                }
                for (SceneResult result : results) {
                    dispatchScene(result);
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    private static final String ME_SCENE_CODE = "MY_HOMEPAGE";

    private void dispatchScene(SceneResult result) {
        // Lower-casing makes the match case-insensitive, and a null code becomes "", which matches
        // nothing and falls through to meSceneLiveData.
        String code = result.getPositionDetailCode() == null ? "" : result.getPositionDetailCode().toLowerCase();
        // The checks run in this order and the first match wins. For example, "my_homepage_top"
        // contains both "top" and "home" and goes to topSceneLiveData.
        if (code.contains("meet")) {
            // The untyped biz data is serialised to JSON and parsed back into
            // MeetingBannerBean.BizData. The flag passed with it is true only when the scene has a
            // non-empty show image.
            MeetingBannerBean.BizData bizData = GsonTool.jsonToEntity(GsonTool.entityToJson(result.getBizData()), MeetingBannerBean.BizData.class);
            meetingBannerLiveData.setValue(new MeetingBannerBean(bizData, !TextUtils.isEmpty(result.getShowImage()), result));
        } else if (code.contains("top")) {
            topSceneLiveData.setValue(result);
        } else if (code.contains("bottom")) {
            bottomSceneLiveData.setValue(result);
        } else if (code.contains("float")) {
            floatSceneLiveData.setValue(result);
        } else if (code.contains("banner")) {
            bannerSceneLiveData.setValue(result);
        } else if (code.contains("tag")) {
            tagSceneLiveData.setValue(result);
        } else if (code.contains("profile")) {
            profileSceneLiveData.setValue(result);
        } else if (code.contains("home")) {
            homeSceneLiveData.setValue(result);
        } else {
            meSceneLiveData.setValue(result);
        }
    }
}
