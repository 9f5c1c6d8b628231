/*
 * Room entity for a chat user, stored in table im_user_bean under the numeric userId, with both
 * userId and the encrypted form userIdEcpt indexed. Fields marked @Ignore live only in memory and
 * are not persisted. The id constructors and setGroup derive one id form from the other through
 * UserSession. copy merges a fresher bean or a Mine into this one. A map of Serializable values
 * lets callers attach extra data through putExt and getExt without adding fields.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;

import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils;

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy;
import com.quarolor.component.componentlib.service.user.bean.Ringmate;

import java.io.Serializable;
import java.util.HashMap;

import app.profile.UserSession;

@Entity(indices = {
        @Index("userId"),
        @Index("userIdEcpt")
}, primaryKeys = "userId", tableName = "im_user_bean")
public class ImUserBean implements Serializable {
    public String userIdEcpt;
    public String signature;
    public String alias;
    public String comeFrom;
    public String avatarColor;
    public String avatarName;

    public UserIntimacy intimacy;
    public long userId;
    public boolean mutualFollow;

    public int genderelation;

    public boolean followed;

    public boolean follow;

    public boolean blocked;

    public boolean blockedByTarget;

    /**
     * 自己给好友的备注
     */
    public Ringmate targetUserRingmate;

    /**
     * 好友给自己的备注
     */
    public Ringmate myUserRingmate;
    @Ignore
    public String groupAlias;
    public long deleteTime;
    @Ignore
    public int userLimitType;
    @Ignore
    public int auditStatus;
    @Ignore
    public int atType;//@类型，0只能@群内好友，1可以@非好友
    @Ignore
    public String receptionistBgUrl;
    @Ignore
    public String node;
    public String targetToMeAlias;
    public boolean complaintSensitive;
    public int chatState;//0：可聊天；1：tab可见可发送需要担保结果；2：tab可见可接收需要担保结果；3：tab不可见，进入陌生人或可能认识；4: 互关加好友，聊天限制在静默
    public String abChatReason;
    public boolean top;
    @Ignore
    public UserActiveStateModel userActiveStateModel;
    @Ignore
    public boolean spConcern;
    public int state;
    @Ignore
    public Boolean realAuth = false;
    public UserAppVersion userAppVersion;
    public boolean isBirthday;
    @Ignore
    public VipMedal medal;
    public boolean superVIP;//会员
    public boolean showSuperVIP;//会员开关
    @Ignore
    public String maskAvatar;//遮罩头像,有则显示，无则均不显示
    public boolean isTeenager;
    @Ignore
    public boolean openMsgRoam;//是否开启消息漫游（目前只在单聊中展示更新）
    public String commodityUrl;
    public String reAvatar;
    public String abnormalReason; //账号异常的原因
    @Ignore
    public String prologue; // 单聊每次进入会话显示的开场白
    @Ignore
    public String realTitle;
    @Ignore
    public String realContent;
    @Ignore
    public boolean hasShow;
    /**
     * 群成员被禁言判断使用，不存入缓存
     */
    @Ignore
    public boolean block;
    @Ignore
    public Boolean inspirationDialogueOpen; //灵感对话功能开关
    @Ignore
    public int userRole;//群内角色0 用户 1群主 2管理员 3灵感广场

    @Ignore
    public String dynamicBodyImgUrl;

    /**
     * 账号类型
     * 0：表示普通账号
     * 1：表示申请注销的账号
     * 2：资金账号
     * 3: 表示元宇宙用户
     */
    public int accountType;
    // Extension values; because each value is Serializable, the bean as a whole stays
    // Serializable. The map starts empty, but setMaps can swap in any map, including null.
    private HashMap<String, Serializable> maps = new HashMap<>();

    // Parses the argument as a plain number first. Only when parseLongSafe gives 0 does it decrypt
    // the string through UserSession and parse that result. userIdEcpt keeps the argument exactly
    // as passed, even when it was a plain number.
    @Ignore
    public ImUserBean(String userIdEcpt) {
        this.userIdEcpt = userIdEcpt;
        userId = NumberFormatUtils.parseLongSafe(userIdEcpt);
        if (userId == 0) {
            userId = NumberFormatUtils.parseLongSafe(UserSession.decryptUserId(userIdEcpt));
        }
    }

    // Left for Room, which skips the @Ignore constructors; the fields are filled in afterwards.
    public ImUserBean() {
    }

    // Builds userIdEcpt by encrypting the decimal text of userId; for example, 42 is encrypted
    // from "42".
    @Ignore
    public ImUserBean(long userId) {
        this.userId = userId;
        this.userIdEcpt = UserSession.encryptUserIdValue(String.valueOf(userId));
    }

    // Fills display fields for a group member. userId is not touched, so it can disagree with the
    // new userIdEcpt unless the caller also sets it.
    public void setGroupUser(String userIdEcpt, String avatarColor,
                             String avatarName, String commodityUrl, String signature, String groupAlias,
                             String alias) {
        this.userIdEcpt = userIdEcpt;
        this.avatarColor = avatarColor;
        this.avatarName = avatarName;
        this.commodityUrl = commodityUrl;
        this.signature = signature;
        this.groupAlias = groupAlias;
        this.alias = alias;
    }

    // Sets both id forms from the numeric id. targetToMeAlias is replaced only by a non-empty
    // value; null or "" keeps the alias already there.
    public void setGroup(long userId, String avatarColor,
                         String avatarName, String commodityUrl, String signature, String targetToMeAlias) {
        this.userIdEcpt = UserSession.encryptUserIdValue(String.valueOf(userId));
        this.avatarColor = avatarColor;
        this.avatarName = avatarName;
        this.commodityUrl = commodityUrl;
        this.signature = signature;
        this.userId = userId;
        if (!TextUtils.isEmpty(targetToMeAlias)) {
            this.targetToMeAlias = targetToMeAlias;
        }
    }

    private <T extends Serializable> void putMapValue(String key, T t) {
        maps.put(key, t);
    }

    // Replaces the backing map by reference, so later putExt calls write into the caller's map.
    // Passing null makes putExt and getExt throw NullPointerException.
    public void setMaps(HashMap<String, Serializable> maps) {
        this.maps = maps;
    }

    public void putExt(String key, Serializable value) {
        putMapValue(key, value);
    }

    // Unchecked cast. A missing key returns null, and asking for the wrong T fails only with a
    // ClassCastException where the caller assigns the result.
    public <T> T getExt(String key) {
        return (T) maps.get(key);
    }

    public HashMap<String, Serializable> getMaps() {
        return maps;
    }

    // A user is abnormal when any delete time is recorded or state is nonzero. For example,
    // deleteTime 0 with state 2 is abnormal; deleteTime 0 with state 0 is not.
    public boolean isAbnormal() {
        return deleteTime > 0 || state != 0;
    }

    // Overwrites this bean's profile and relation fields with the source's values. Objects such as
    // the ringmates, medal and app version are shared by reference, not cloned. intimacy is
    // replaced only by a non-null value. top, state, accountType, groupAlias, atType, userRole and
    // maps are not copied, so isAbnormal still reads this bean's own state.
    public void copy(ImUserBean userBean) {
        this.userIdEcpt = userBean.userIdEcpt;
        this.signature = userBean.signature;
        this.alias = userBean.alias;
        this.comeFrom = userBean.comeFrom;
        this.avatarColor = userBean.avatarColor;
        this.avatarName = userBean.avatarName;
        if (userBean.intimacy != null) {
            this.intimacy = userBean.intimacy;
        }
        this.mutualFollow = userBean.mutualFollow;
        this.genderelation = userBean.genderelation;
        this.followed = userBean.followed;
        this.follow = userBean.follow;
        this.blocked = userBean.blocked;
        this.blockedByTarget = userBean.blockedByTarget;
        this.targetToMeAlias = userBean.targetToMeAlias;
        this.targetUserRingmate = userBean.targetUserRingmate;
        this.myUserRingmate = userBean.myUserRingmate;
        this.deleteTime = userBean.deleteTime;
        this.complaintSensitive = userBean.complaintSensitive;
        this.chatState = userBean.chatState;
        this.abChatReason = userBean.abChatReason;
        this.userAppVersion = userBean.userAppVersion;
        this.isBirthday = userBean.isBirthday;
        this.superVIP = userBean.superVIP;
        this.showSuperVIP = userBean.showSuperVIP;
        this.isTeenager = userBean.isTeenager;
        this.commodityUrl = userBean.commodityUrl;
        this.reAvatar = userBean.reAvatar;
        this.realAuth = userBean.realAuth;
        this.medal = userBean.medal;
        this.hasShow = userBean.hasShow;
        this.block = userBean.block;
        this.auditStatus = userBean.auditStatus;
        this.inspirationDialogueOpen = userBean.inspirationDialogueOpen;
        this.dynamicBodyImgUrl = userBean.dynamicBodyImgUrl;
        // userId is recomputed from the source's encrypted id rather than taken from
        // userBean.userId, so it follows the copied userIdEcpt.
        this.userId = NumberFormatUtils.parseLongSafe(UserSession.decryptUserId(userBean.userIdEcpt));
    }

    // Takes identity and avatar fields from a Mine, with avatarBgColor mapped to avatarColor.
    // userId is not updated to match the new userIdEcpt.
    public void copy(Mine mine) {
        this.userIdEcpt = mine.userIdEcpt;
        this.signature = mine.signature;
        this.avatarName = mine.avatarName;
        this.avatarColor = mine.avatarBgColor;
        this.isBirthday = mine.isBirthday;
    }
}
