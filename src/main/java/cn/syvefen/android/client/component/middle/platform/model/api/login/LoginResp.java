package cn.syvefen.android.client.component.middle.platform.model.api.login;

import java.io.Serializable;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import com.quarolor.component.componentlib.service.user.cons.Gender;

/**
 * The answer to a login: on success the token and the user; on failure why, and how to tell the user
 * (a popup with title and text, or a page to visit).
 */
public class LoginResp implements Serializable {

    public boolean loginSuccess;
    public String token;
    public long userId;
    public String userIdEcpt;
    public String avatarName;
    public String avatarBgColor;
    public String signature;
    public long birthday;
    public Gender gender;
    public int pushReceiveScope;
    public boolean register;
    public LoginFailInfo loginFailInfo;

    /** The logged-in user as the app keeps it. */
    public Mine mapUser() {
        Mine mine = new Mine();
        mine.userId = userId;
        mine.userIdStr = String.valueOf(userId);
        mine.userIdEcpt = userIdEcpt;
        mine.avatarName = avatarName;
        mine.avatarBgColor = avatarBgColor;
        mine.signature = signature;
        mine.birthday = birthday;
        mine.gender = gender;
        mine.pushReceiveScope = pushReceiveScope;
        mine.register = register;
        mine.token = token;
        return mine;
    }

    public static class LoginFailInfo implements Serializable {
        public String failCode;
        public int rejectCode;
        public String promptWay;
        public String popupTitle;
        public String popupTxt;
        public String visitUrl;
        public String userIdEcpt;
    }
}
