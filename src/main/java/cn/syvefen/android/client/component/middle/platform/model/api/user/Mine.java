/*
 * Serializable user profile holding identity, avatar, account state, notification and privacy-tag
 * fields. Identity comes in two forms, the encrypted userIdEcpt and the numeric userId. getUserId
 * and getUserIdLong decrypt userIdEcpt through UserSession on demand and cache the result in
 * userIdStr or userId. equals compares only userIdEcpt, while hashCode and toString cover many
 * more fields.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.model.api.cons.Role;

import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import app.profile.UserSession;

public class Mine implements Serializable {
    public long userId;
    /**
     * Cache filled by getUserId; it starts empty so that the first call decrypts.
     */
    public String userIdStr = "";
    /**
     * equals calls equals on this field without a null check, so the field must stay non-null; it
     * starts as an empty string.
     */
    public String userIdEcpt = "";
    public String avatarName;
    public String avatarBgColor;
    public String avatarParams;
    public String oriAvatarName;
    public String signature;
    public int postCount = -1;
    public long birthday;
    public Gender gender;
    public String token;
    /**
     * 注：非用户角色信息
     */
    public Role role;
    public int isLikeNotice;
    public int isHomepageNotice;
    public boolean openOperationPush;
    public int isMatch;

    public String reAvatar;
    public String extrasAvatarUrl;
    /**
     * 注册时间
     */
    public long registerTime;
    /**
     * 修改后的背景
     */
    public String backgroundUrlNew;
    /**
     * 是否当天生日
     */
    public boolean isBirthday;
    public String area;//地区

    public boolean register;//true 注册，false 登录
    /**
     * 修改生日时间次数
     */
    public long updateBirthdayCount;
    public long updateGenderCount;
    /**
     * 标识用户只存在注销状态
     */
    public boolean alreadyForCancel;

    /**
     * 个人主页是否展示背景
     */
    public boolean metaShowBackground;

    public String avatarNamePrivate;

    /**
     * 绑定邮箱
     */
    public String bindMail;

    /**
     * 绑定手机
     */
    public boolean bindPhone;

    /**
     * 以前备注
     */
    public String note;
    public int pushReceiveScope;

    public boolean havePasswd;

    //LabelInfo 标签信息
    public List<PrivacyTag> privacyTagModelList;

    //LabelInfo认证标签信息（区别于装扮商城标签信息）
    public List<PrivacyTag> authPrivacyTagRelationModels;

    //用户个性签名
    public String personalSignature;
    public String commodityUrl;

    //是否打开夜间模式
    public boolean isNightMode;

    //官方账号标识
    public List<String> officialTag;

    public String freezePopupTitle;
    public String freezePopupContent;
    public String freezePopupJumpUrl;
    /**
     * 账户状态0-正常账户，1-用户注销，2-商家身份异常，3-账号限制登录，4-拉黑，5-管理员把商家权限关闭，6-用户未同意协议
     */
    public int userState;

    /**
     * 用于区分主账号和小号
     */
    public boolean isMainUser;
    /**
     * 是否展示专属身份认证
     */
    public boolean ssr;
    /**
     * 专属身份认证title ssr为true时展示此字段
     */
    public String ssrCertificationFieldName;
    /**
     * 动态蓝标类型 0:无，1:脉聊首发气泡，2:功能引导气泡，3:少年卡气泡,4:新人引导气泡
     */
    public int loveBellState = -1;

    /**
     * Two profiles are equal when their encrypted ids match, whatever the other fields hold.
     * Because getClass is compared, a subclass instance never equals a plain Mine.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        Mine mine = (Mine) o;
        return this.userIdEcpt.equals(mine.userIdEcpt);
    }

    /**
     * Decrypts userIdEcpt once and caches the text in userIdStr; after that the cache wins, even
     * if userIdEcpt changes. An empty decrypt result fails the isEmpty check, so the next call
     * decrypts again.
     */
    public String getUserId() {
        if (!TextUtils.isEmpty(userIdStr)) {
            return userIdStr;
        }
        userIdStr = UserSession.decryptUserId(userIdEcpt);
        return userIdStr;
    }

    /**
     * A positive userId is returned as is. Otherwise the decrypted text is parsed and stored:
     * userId 0 with a decrypted "1024" stores and returns 1024. A null or non-numeric result
     * throws NumberFormatException, which is swallowed, and the old value (0 or negative) is
     * returned.
     */
    public long getUserIdLong() {
        long userIdCache;
        if (userId > 0) {
            return userId;
        }
        try {
            userIdCache = Long.parseLong(UserSession.decryptUserId(userIdEcpt));
            userId = userIdCache;
        } catch (NumberFormatException e) {
        }
        return userId;
    }

    /**
     * Leaves out userIdStr, reAvatar, extrasAvatarUrl, register, metaShowBackground,
     * avatarNamePrivate, bindPhone, note, havePasswd and personalSignature. getUserIdLong can fill
     * userId lazily, which changes the hash of an instance already placed in a hash-based
     * collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId, userIdEcpt, avatarName, avatarBgColor, avatarParams, oriAvatarName, signature, postCount, birthday, gender, token, role, isLikeNotice, isHomepageNotice, openOperationPush, isMatch, registerTime, backgroundUrlNew, isBirthday, area, updateBirthdayCount, updateGenderCount, alreadyForCancel, bindMail, pushReceiveScope, privacyTagModelList, authPrivacyTagRelationModels, commodityUrl, isNightMode, officialTag, freezePopupTitle, freezePopupContent, freezePopupJumpUrl, userState, isMainUser, ssr, ssrCertificationFieldName, loveBellState);
    }

    /**
     * True only when officialTag holds the exact entry "MP"; a null list gives false.
     */
    public boolean isMp() {
        return officialTag != null && officialTag.contains("MP");
    }

    /**
     * A token of "" still prints as ***; only a null token prints as null.
     */
    @Override
    public String toString() {
        // Prints only some fields, with the token masked. The freeze, ssr and state fields are left out.
        return "Mine{" +
                "userId=" + userId +
                ", userIdEcpt='" + userIdEcpt + '\'' +
                ", avatarName='" + avatarName + '\'' +
                ", avatarBgColor='" + avatarBgColor + '\'' +
                ", avatarParams='" + avatarParams + '\'' +
                ", oriAvatarName='" + oriAvatarName + '\'' +
                ", signature='" + signature + '\'' +
                ", postCount=" + postCount +
                ", birthday=" + birthday +
                ", gender=" + gender +
                ", token='" + (token == null ? null : "***") + '\'' +
                ", role=" + role +
                ", isLikeNotice=" + isLikeNotice +
                ", isHomepageNotice=" + isHomepageNotice +
                ", openOperationPush=" + openOperationPush +
                ", isMatch=" + isMatch +
                ", registerTime=" + registerTime +
                ", backgroundUrlNew='" + backgroundUrlNew + '\'' +
                ", isBirthday=" + isBirthday +
                ", area='" + area + '\'' +
                ", updateBirthdayCount=" + updateBirthdayCount +
                ", updateGenderCount=" + updateGenderCount +
                ", alreadyForCancel=" + alreadyForCancel +
                ", metaShowBackground=" + metaShowBackground +
                ", bindMail='" + bindMail + '\'' +
                ", privacyTagModelList=" + privacyTagModelList +
                ", authPrivacyTagRelationModels=" + authPrivacyTagRelationModels +
                '}';
    }
}
