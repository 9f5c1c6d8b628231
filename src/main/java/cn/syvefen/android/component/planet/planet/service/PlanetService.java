/*
 * Declares the planet component service. It covers fragment creation for the planet tabs, location
 * upload, and match card queries whose results come back through callbacks. It also covers match
 * and guide dialogs and page state such as the current index and tab clicks. Deprecated methods,
 * including the planet filter getter and setter, remain part of the contract and must still be
 * implemented.
 */
package cn.syvefen.android.component.planet.planet.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.syvefen.android.client.component.middle.platform.bean.card.MatchCardData;
import cn.syvefen.android.client.component.middle.platform.bean.planet.PlanetFilter;
import cn.syvefen.android.component.planet.planet.bean.PlanetBCardInfo;
import cn.cynevel.android.component.IComponentService;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

public interface PlanetService extends IComponentService {
    /**
     * ChoosePlanetFragment on page 0 swipe to right
     *
     * @return page = 0 -> MatchMessageFragment
     * page = 1 -> PlanetFragment
     * page = 2 -> FindFragment
     */
    Fragment choosePlanetFragment(int default_);

    @Deprecated
    void getPlanetBConfig(SimpleHttpCallback<PlanetBCardInfo> simpleHttpCallback);

    /**
     * The boolean asks for accurate location; since the method is void, no upload result comes
     * back to the caller.
     */
    void uploadLocation(Context context, boolean requestAccurateLocation);


    boolean sayHelloEntrance();

    void handleLoveMsg();

    /**
     * Void with a raw SimpleHttpCallback, so the card list reaches the callback without a declared
     * type.
     */
    void queryMatchCardListV4(int point, Gender genderShow, SimpleHttpCallback simpleHttpCallback);

    @Deprecated
    void refreshMatchCardListV4(Context context);

    /**
     * Three positional booleans in the order paid filter order, match pop, recommend user;
     * swapping them still compiles, so order matters at each call.
     */
    void postSoulMatchEvent(boolean filterOrderPaidOk, boolean matchPop, boolean recommendUser);

    void initPlanetApp();

    void showMatchCardDialog(AppCompatActivity activity, String blackRoomCardText, MatchCardData matchCardData);

    void showGuideLoveDialog();

    @Deprecated
    void setPlanetFilter(PlanetFilter planetFilter);

    boolean planetAsDefaultTab();

    void setPlanetPageIndex(int currentItem);

    @Deprecated
    void showLuckBag();

    Intent getVideoMatchIntent(Context context);

    void onPlanetTabClick(Fragment planetFragment);

    void refreshPlanet();
    @Deprecated
    PlanetFilter getPlanetFilter();

    void sayHelloWithUser(String sessionId, String cardUserContent, String itemIdentity);

    void uploadPlanetChat(String sessionId);

    @Deprecated
    void showRedPoint();

    void stopMusic();

    boolean callMatchActivityIsTop();

    void excludePage(Activity activity);
}
