/*
 * Declares the love-match component service, reached through IComponentService. Callers use it to
 * show incoming match beans, control on which activities its view may appear, run match requests
 * whose results arrive through callbacks, and open related dialogs and toasts. Methods marked
 * deprecated still belong to the contract, so every implementation must keep providing them.
 */
package cn.syvefen.android.component.planet.lovematch.service;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import cn.syvefen.android.client.component.middle.platform.bean.RadarUserInfo;
import cn.syvefen.android.client.component.middle.platform.bean.card.MatchCardData;
import cn.syvefen.android.client.component.middle.platform.model.api.match.LoveRingMatchBean;
import cn.syvefen.android.component.planet.planet.bean.PlanetPageCard;
import cn.cynevel.android.component.IComponentService;

import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;
import java.util.Set;

public interface LoveMatchService extends IComponentService {

    void show(LoveRingMatchBean sourceBean);
    @Deprecated
    void postSetLoveBellStateEvent(PlanetPageCard planetPageCard);
    void postReverseLoveBellEvent(boolean isOpen);

    @Deprecated
    void getUserConfig(SimpleHttpCallback callback);

    /**
     * @return ringConfig 开关; 0关闭 1开启 2CoolBellMatch =》 int ringConfig
     */
    int getLevitateStatus();

    void includePage(Activity activity);

    void excludePage(Activity activity);

    void setOfflineShow(boolean offlineShow);

    void dismiss();

    @Deprecated
    boolean shouldShowFirstBellDialog();

    void addPageToBlackList(Activity activity);

    void reAttach(Activity activity);

    boolean isShow();

    void stopMusic();

    String getPlanetBActivity();

    Set<Integer> getBlackActivitiesHash();

    List<LoveRingMatchBean> loveRingMatchBeanList();

    /**
     * Returns nothing; the outcome of closing the match with this id arrives only through
     * simpleHttpCallback, so callers must not treat the return as completion.
     */
    void closeMatch(String matchId, SimpleHttpCallback simpleHttpCallback);

    @Deprecated
    void queryFilterMatchConf(SimpleHttpCallback simpleHttpCallback);

    @Deprecated
    void queryMatchFilterOrderStatus(String ownerId,SimpleHttpCallback simpleHttpCallback);

    /**
     * The callback is typed with String, so a successful speed-up delivers its response as a
     * String.
     */
    void matchSpeedup(String matchId,IHttpCallback<String> callback);

    @Deprecated
    void showLoveMatchFilterTipToast(Activity activity,String tips);

    void showLoveMatchTipToast(Activity activity,String tips);

    //true:正在恋爱铃铛中
    boolean isCallMatchActivity(Context context);

    void showLoveBellSpeedUpDialog(MatchCardData matchCardData, FragmentManager fm);

    @Deprecated
    void modifySwitch(int type, SimpleHttpCallback simpleHttpCallback);

    @Deprecated
    void modifySwitch(int type, int loveBellState, SimpleHttpCallback simpleHttpCallback);

    void fliterRepeat(LoveRingMatchBean bean);

    void showCloseLoveRingDialog(Context activity);

    /**
     * Nested callback type pairing a query for an active video chat connection with a request to
     * stop voice playback.
     */
    interface Callback {
        boolean isVideoChatConnect();

        void stopPlayVoice();
    }

    @Deprecated
    void queryMatchSpeedOrderStatus(String ownerId,SimpleHttpCallback simpleHttpCallback);
    void shutChatPosition(String otherUserId);
    /**
     * Takes angle and distance as doubles; this signature fixes no unit, so callers and
     * implementation must agree on one.
     */
    void uploadPosition(double angle,double distance);
    boolean showCoolBellMatch(LoveRingMatchBean bean);
    /**
     * Unlike the raw callbacks above, this one is typed with RadarUserInfo, so the result arrives
     * as that bean.
     */
    void getCommonConfig(SimpleHttpCallback<RadarUserInfo> radarUserInfoSimpleHttpCallback);
}
