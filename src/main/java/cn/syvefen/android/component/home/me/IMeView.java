/*
 * Declares the callbacks through which an implementer receives user, avatar, follow-count,
 * balance, window-config and privacy-tag data. Other calls tell it to show or hide the header,
 * show a network error view or the privacy guide, and start photo picking or a background upload.
 * It extends IView so it fits the mvp base types.
 */
package cn.syvefen.android.component.home.me;

import cn.syvefen.android.client.component.middle.platform.bean.UserextinfoDto;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.lib.basic.mvp.IView;

import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.component.componentlib.service.user.bean.WindowConfig;

import java.util.List;

public interface IMeView extends IView {
    void getWindowConfig(WindowConfig windowConfig);

    void goNielian(int type);

    void goPhotoPicker();

    void hideHead();

    void loadUserInfo(Mine mine);

    void setBalance(int balance);

    void setUserAvatar(UserextinfoDto userextinfoDto);

    void setUserInfoNew(User user, boolean refresh);

    void showHead();

    void showNetErrorView();

    void showPrivacyGuide();

    void showPrivacyTags(List<PrivacyTag> list);

    void showUserFollow(UserFollowCount userFollowCount);

    void uploadHomeBg();
}
