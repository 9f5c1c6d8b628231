/*
 * Loads the me page's data as RxJava observables, mapping each network result to its payload.
 * User, follow count and measure result are saved to UserHomeCache on success and read back from
 * it on error, so a failed request falls back to the last saved value. The account summary is
 * zipped with the function settings, and the user with its follow counts, so each pair arrives
 * only once both sides have emitted.
 */
package cn.syvefen.android.component.home.me;

import android.annotation.SuppressLint;

import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.SharedState;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.component.home.proto.utils.ProtoConvertUtil;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.AccountApiHelper;
import cn.syvefen.android.square.utils.UserHomeCache;
import cn.syvefen.lib.basic.mvp.IModel;

import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.responses.FastUserInfo;
import com.walid.rxretrofit.interfaces.IHttpCallback;

import app.user.api.UserApiHelper;
import app.config2.AppConfig2;
import app.envconfig.RemoteConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import kotlin.Pair;

import io.reactivex.schedulers.Schedulers;

class MeRepository implements IModel {

    /**
     * Takes the same path as the user and measure result loads: fetch, unwrap and save, with a
     * cache fallback on error.
     */
    private Observable<UserFollowCount> loadFollowCount(String userId) {
        return UserApiHelper.fetchUserFollowCounts(userId)
                .map(MeRepository::extractFollowCount)
                .onErrorReturn(MeRepository::followCountFallback);
    }


    private Observable<User> loadUser(String userId, boolean refreshCache) {
        RemoteConfig.getRemoteString("", "");
        return UserApiHelper.fetchUserInfo(userId, refreshCache)
                .map(MeRepository::extractUser)
                .onErrorReturn(MeRepository::userFallback);
    }

    private static void saveMeasureResult(MeasureResult2 measureResult2, ObservableEmitter<MeasureResult2> emitter) throws Exception {
        UserHomeCache.saveMeasureResult(measureResult2);
    }

    // Returns the fetched data and caches it in the background
    private static MeasureResult2 extractMeasureResult(HttpResult<MeasureResult2> result) throws Exception {
        MeasureResult2 first = result.getData();
        Observable.<MeasureResult2>create(emitter -> saveMeasureResult(first, emitter))
                .subscribeOn(Schedulers.io()).subscribe();
        return first;
    }

    /**
     * Called through onErrorReturn, so any failure of the request or of the mapping step is
     * replaced by the last saved measure result.
     */
    private static MeasureResult2 measureResultFallback(Throwable throwable) throws Exception {
        return UserHomeCache.getMeasureResult();
    }

    private static UserFollowCount followCountFallback(Throwable throwable) throws Exception {
        return UserHomeCache.getFollowCount();
    }

    private static void saveFollowCount(UserFollowCount userFollowCount, ObservableEmitter<UserFollowCount> emitter) throws Exception {
        UserHomeCache.saveFollowCount(userFollowCount);
    }

    private static UserFollowCount extractFollowCount(HttpResult<UserFollowCount> result) throws Exception {
        UserFollowCount first = result.getData();
        // Works like extractMeasureResult, except that the save runs on a new thread rather than
        // the io pool.
        Observable.<UserFollowCount>create(emitter -> saveFollowCount(first, emitter))
                .subscribeOn(Schedulers.newThread()).subscribe();
        return first;
    }

    private static void saveUser(User user, ObservableEmitter<User> emitter) throws Exception {
        UserHomeCache.saveUserProfile(user);
    }

    private static User extractUser(HttpResult<User> result) throws Exception {
        User first = result.getData();
        Observable.<User>create(emitter -> saveUser(first, emitter)).
                subscribeOn(Schedulers.newThread()).subscribe();
        return first;
    }

    private static User userFallback(Throwable throwable) throws Exception {
        return UserHomeCache.getUserProfile();
    }

    /**
     * Bridges the callback API to the emitter. Only onNext emits; onError emits nothing and does
     * not end the stream.
     */
    private void fetchFuncSetting(ObservableEmitter<FuncSetting> emitter) throws Exception {
        AccountApiHelper.getTeenagerConfig(new IHttpCallback<FuncSetting>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onNext(FuncSetting funcSetting) {
                // The global settings are written before the value is emitted, so anything
                // reacting to the emission already sees them.
                AppConfig2.funcSetting = funcSetting;
                SharedState.canDoAnonymous = funcSetting.canDoAnonymous;
                SharedState.chatAlbumBar = funcSetting.chatAlbumBar;
                SharedState.chatCameraBar = funcSetting.chatCameraBar;
                SharedState.voiceMatchTeenagerText = funcSetting.voiceMatchTeenagerText;
                SharedState.sensitiveWordText = funcSetting.sensitiveWordText;
                emitter.onNext(funcSetting);
            }
        });
    }

    private static Mine convertToMine(FastUserInfo.Response response) throws Exception {
        return ProtoConvertUtil.INSTANCE.protoConvertToMine(response.getData());
    }

    /**
     * Picks one of two endpoints by the remote config string read first: the proto endpoint,
     * converted to Mine through ProtoConvertUtil, or the HTTP-result endpoint, unwrapped with
     * getData.
     */
    Observable<Mine> loadMine() {
        final String s = RemoteConfig.getRemoteString("", "");
        if (s.equalsIgnoreCase("")) {
            return UserApiHelper.fetchLoginUserProto()
                    .map(MeRepository::convertToMine);
        } else {
            return UserApiHelper.fetchLoginUser()
                    .map(HttpResult::getData);
        }
    }

    /**
     * zip pairs the first user with the first follow count. Both sources already swap errors for
     * cached values, so the pair still forms when one request fails.
     */
    public Observable<Pair<User, UserFollowCount>> loadUserAndFollowCount(String userId, boolean refreshCache) {
        return Observable.<User, UserFollowCount, Pair<User, UserFollowCount>>zip(
                loadUser(userId, refreshCache),
                loadFollowCount(userId), Pair::new
        );
    }

    /**
     * No pair is emitted until fetchFuncSetting's callback delivers a setting, because zip waits
     * for both sides.
     */
    Observable<Pair<Mine, FuncSetting>> loadMineWithSettings() {
        return Observable.<Mine, FuncSetting, Pair<Mine, FuncSetting>>zip(
                loadMine(),
                loadFuncSetting(), Pair::new
        );
    }

    @SuppressLint("CheckResult")
    public Observable<MeasureResult2> loadMeasureResult(String userId) {
        return UserApiHelper.fetchMeasureResult(userId)
                .map(MeRepository::extractMeasureResult)
                .onErrorReturn(MeRepository::measureResultFallback);
    }

    Observable<FuncSetting> loadFuncSetting() {
        // Each subscription starts its own settings request.
        return Observable.create(MeRepository.this::fetchFuncSetting);
    }
}
