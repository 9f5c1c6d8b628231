/*
 * Declares the calls that drive the user home screen. Loading and error handling come from
 * ILoadingView and IView. The other methods push the user, post data, follow, alias, sign, match
 * score, block, invisibility and chat-limit state into the implementation, and also ask it to open
 * the concern or invisible dialogs. The interface holds no state and fixes no call order; each
 * implementation decides how every update is shown.
 */
package cn.syvefen.android.component.home.user.view;

import cn.melvono.lib.ring_entity.WishesInfoBean;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.component.home.api.bean.MuseumMo;
import cn.syvefen.android.component.home.api.bean.SendGiftBean;
import cn.syvefen.android.component.home.user.model.MatchUserInfo;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.square.bean.HomePagePostInfo;
import cn.syvefen.android.square.bean.UserInvisiableInfo;
import cn.syvefen.lib.basic.mvp.ILoadingView;
import cn.syvefen.lib.basic.mvp.IView;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.quarolor.component.componentlib.service.user.bean.User;

@ClassExposed
public interface UserHomeView extends ILoadingView, IView {
    void getMeasureResult(MeasureResult2 measureResult);

    void setData(boolean isMine, HomePagePostInfo assemble);

    void setUser(User user);

    void setStatus(boolean star);

    void showError();

    void pauseMore();

    void showListError();

    void updateFollow(boolean isFollow, boolean avoidToast);

    void updateAlias(String alias);

    void updateSign(String sign);

    void updateMatch(float score);

    void cleanBackground(WishesInfoBean wishesModel);

    void updateActivityInfo(SendGiftBean bean);

    void showChatLimitTip(boolean isMine, ChatLimitModel chatLimitModel);

    void showConcernDialog(int followState);

    void showLowImpactView(boolean visibility);

    void showMatchUser(MatchUserInfo matchUserInfo, String title);

    void showInvisibleDialog(int followState);

    void showInvisibleInfo(UserInvisiableInfo invisibleInfo);

    void updateBlock(boolean isBlock);

    void onInviteUserPostMomentSuccess();

    void showExhiHallEnter(MuseumMo museumMo);
}
