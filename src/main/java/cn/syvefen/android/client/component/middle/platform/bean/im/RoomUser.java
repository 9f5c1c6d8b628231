package cn.syvefen.android.client.component.middle.platform.bean.im;

import cn.syvefen.cpnt_welnelor.bean.LabelModel;
import java.util.List;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * A user in a party room as the room server sends it: who they are, their role in the room
 * (owner, manager, guest), their mic seat and mic switch, level, gift rank and game state.
 */
public class RoomUser implements Serializable {

    public static final int ROLE_OWNER = 1;
    public static final int ROLE_GUEST = 2;
    public static final int ROLE_MANAGER = 3;

    public static final int GAME_STATE_DEFAULT = 0;
    public static final int GAME_STATE_PREPARE = 1;
    public static final int GAME_STATE_GAMING = 2;
    public static final int GAME_STATE_CHORUS = 3;

    private String userId;
    private String userIdEcpt;
    private String avatarName;
    private String avatarColor;
    private String signature;
    private String nickName;
    private String commodityUrl;
    private int role;
    private int consumeLevel;
    private Integer levelMedalId;
    private String microState;
    private String microSwitchState;
    private int giftRank;
    private SeatStyle seatStyle;
    private CpMicEffectModel cpMicEffectModel;
    private cn.melvono.lib.ring_entity.chat.RoomEnterMountInfo enterMountInfo;
    private cn.melvono.lib.ring_entity.chat.RoomEnterAnimInfo enterAnimationInfo;
    /** Business extras the server attaches to the user; echoed in the room messages they send. */
    private String bizExtField;
    /** In the medal list: whether the current user has already given this user a medal. */
    private boolean send;
    /** The entry banner ("entryPopanimation" of a new-format enter message); never null, empty when absent. */
    private cn.melvono.lib.ring_entity.chat.RoomEnterPopAnimInfo enterPopAnimInfo = new cn.melvono.lib.ring_entity.chat.RoomEnterPopAnimInfo();
    /** Mount key of an old-format enter message (looked up in the level's roomMountUrlMap). */
    private String chatroom_mount;
    /** Entry animation key of an old-format enter message. */
    private String chatroom_animation;
    /** KTV rank flag shown on the singer's avatar board; copied from the current song (KtvSongModel.rankIconV2). */
    private String rankIconV2;
    private int primeSeatType;
    private long createTime;
    private int gameState;
    private int gameType;
    private String micSort;
    private int invisibilityCloakStatus;
    private int seatType;
    private int followState;
    private String seatTag;
    private boolean giftMe;
    private boolean followed;
    private boolean showSoundWave;
    private boolean canShowPrime;
    private boolean friendlyStatus;
    private boolean individualBuff;
    /** 1 = female, anything else male (the card shows the matching sex icon). */
    private int gender;
    /** Label (medal) icons shown beside the name. */
    private List<LabelModel> iconList;
    /** Whether the room is playing KTV. */
    private boolean playKtv;
    /** Whether this user sings in the current KTV chorus. */
    private boolean inKTVChorus;
    /** Group (fan club) medals shown beside the name, before the label icons. */
    private List<com.quarolor.component.componentlib.service.welnelor.GroupMedalModel> groupMedalModelList;
    /** Whether this user may write the speed-match blackboard. */
    private boolean blackboardManager;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIdEcpt() {
        return userIdEcpt;
    }

    public void setUserIdEcpt(String userIdEcpt) {
        this.userIdEcpt = userIdEcpt;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public String getAvatarColor() {
        return avatarColor;
    }

    public void setAvatarColor(String avatarColor) {
        this.avatarColor = avatarColor;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getConsumeLevel() {
        return consumeLevel;
    }

    public void setConsumeLevel(int consumeLevel) {
        this.consumeLevel = consumeLevel;
    }

    public Integer getLevelMedalId() {
        return levelMedalId;
    }

    public void setLevelMedalId(Integer levelMedalId) {
        this.levelMedalId = levelMedalId;
    }

    public String getMicroState() {
        return microState;
    }

    public void setMicroState(String microState) {
        this.microState = microState;
    }

    public String getMicroSwitchState() {
        return microSwitchState;
    }

    public void setMicroSwitchState(String microSwitchState) {
        this.microSwitchState = microSwitchState;
    }

    /** The mount the user rode in on, from the enter message; null when none. */
    public cn.melvono.lib.ring_entity.chat.RoomEnterMountInfo getEnterMountInfo() {
        return enterMountInfo;
    }

    public void setEnterMountInfo(cn.melvono.lib.ring_entity.chat.RoomEnterMountInfo enterMountInfo) {
        this.enterMountInfo = enterMountInfo;
    }

    public boolean getSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public String getBizExtField() {
        return bizExtField;
    }

    public void setBizExtField(String bizExtField) {
        this.bizExtField = bizExtField;
    }

    /** The entrance animation from the enter message ("entryAnimation"); null when none. */
    public cn.melvono.lib.ring_entity.chat.RoomEnterAnimInfo getEnterAnimationInfo() {
        return enterAnimationInfo;
    }

    public void setEnterAnimationInfo(cn.melvono.lib.ring_entity.chat.RoomEnterAnimInfo enterAnimationInfo) {
        this.enterAnimationInfo = enterAnimationInfo;
    }

    public cn.melvono.lib.ring_entity.chat.RoomEnterPopAnimInfo getEnterPopAnimInfo() {
        return enterPopAnimInfo;
    }

    /** A null (missing or unparsable) banner is kept as an empty one, so readers need no null check. */
    public void setEnterPopAnimInfo(cn.melvono.lib.ring_entity.chat.RoomEnterPopAnimInfo enterPopAnimInfo) {
        this.enterPopAnimInfo = enterPopAnimInfo != null ? enterPopAnimInfo : new cn.melvono.lib.ring_entity.chat.RoomEnterPopAnimInfo();
    }

    public String getChatroom_mount() {
        return chatroom_mount;
    }

    public void setChatroom_mount(String chatroom_mount) {
        this.chatroom_mount = chatroom_mount;
    }

    public String getChatroom_animation() {
        return chatroom_animation;
    }

    public void setChatroom_animation(String chatroom_animation) {
        this.chatroom_animation = chatroom_animation;
    }

    public String getRankIconV2() {
        return rankIconV2;
    }

    public void setRankIconV2(String rankIconV2) {
        this.rankIconV2 = rankIconV2;
    }

    /** Present only for the owner's CP partner; switches the CP mic effect on. */
    public CpMicEffectModel getCpMicEffectModel() {
        return cpMicEffectModel;
    }

    public void setCpMicEffectModel(CpMicEffectModel cpMicEffectModel) {
        this.cpMicEffectModel = cpMicEffectModel;
    }

    /** The dressed-up mic seat; null when the user has none. */
    public SeatStyle getSeatStyle() {
        return seatStyle;
    }

    public void setSeatStyle(SeatStyle seatStyle) {
        this.seatStyle = seatStyle;
    }

    public int getGiftRank() {
        return giftRank;
    }

    public void setGiftRank(int giftRank) {
        this.giftRank = giftRank;
    }

    public int getPrimeSeatType() {
        return primeSeatType;
    }

    public void setPrimeSeatType(int primeSeatType) {
        this.primeSeatType = primeSeatType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getGameState() {
        return gameState;
    }

    public void setGameState(int gameState) {
        this.gameState = gameState;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public String getMicSort() {
        return micSort;
    }

    public void setMicSort(String micSort) {
        this.micSort = micSort;
    }

    public int getInvisibilityCloakStatus() {
        return invisibilityCloakStatus;
    }

    public void setInvisibilityCloakStatus(int invisibilityCloakStatus) {
        this.invisibilityCloakStatus = invisibilityCloakStatus;
    }

    public boolean isGiftMe() {
        return giftMe;
    }

    public void setGiftMe(boolean giftMe) {
        this.giftMe = giftMe;
    }

    public boolean getFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isShowSoundWave() {
        return showSoundWave;
    }

    public void setShowSoundWave(boolean showSoundWave) {
        this.showSoundWave = showSoundWave;
    }

    public boolean isCanShowPrime() {
        return canShowPrime;
    }

    public void setCanShowPrime(boolean canShowPrime) {
        this.canShowPrime = canShowPrime;
    }

    public boolean isFriendlyStatus() {
        return friendlyStatus;
    }

    public void setFriendlyStatus(boolean friendlyStatus) {
        this.friendlyStatus = friendlyStatus;
    }

    public boolean getIndividualBuff() {
        return individualBuff;
    }

    public void setIndividualBuff(boolean individualBuff) {
        this.individualBuff = individualBuff;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public int getSeatType() {
        return seatType;
    }

    public void setSeatType(int seatType) {
        this.seatType = seatType;
    }

    public String getSeatTag() {
        return seatTag;
    }

    public void setSeatTag(String seatTag) {
        this.seatTag = seatTag;
    }

    public boolean isOwner() {
        return role == ROLE_OWNER;
    }

    public boolean isManager() {
        return role == ROLE_MANAGER;
    }

    /** On a mic seat when the seat state is "1" (up) or more; "0" or none is off the seats. */
    public boolean userIsOnSeat() {
        return getMicroStateInt() > 0;
    }

    /** microState as a number; none or not a number reads 0. */
    public int getMicroStateInt() {
        try {
            return microState == null ? 0 : Integer.parseInt(microState.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A user the room knows: it has an id. */
    public boolean isValidUser() {
        return !TextUtils.isEmpty(userId);
    }

    public boolean isSameUser(RoomUser other) {
        return other != null && !TextUtils.isEmpty(userId) && TextUtils.equals(userId, other.userId);
    }

    public List<LabelModel> getIconList() {
        return iconList;
    }

    public void setIconList(List<LabelModel> iconList) {
        this.iconList = iconList;
    }

    public boolean isPlayKtv() {
        return playKtv;
    }

    public void setPlayKtv(boolean playKtv) {
        this.playKtv = playKtv;
    }

    public boolean getInKTVChorus() {
        return inKTVChorus;
    }

    public void setInKTVChorus(boolean inKTVChorus) {
        this.inKTVChorus = inKTVChorus;
    }

    /** True while this user is in a game (gameState GAME_STATE_GAMING). */
    public boolean gaming() {
        return gameState == GAME_STATE_GAMING;
    }

    /** True while this user has readied up for a game that has not started (gameState GAME_STATE_PREPARE). */
    public boolean gamePrepare() {
        return gameState == GAME_STATE_PREPARE;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RoomUser)) return false;
        return TextUtils.equals(userId, ((RoomUser) o).userId);
    }

    @Override
    public int hashCode() {
        return userId == null ? 0 : userId.hashCode();
    }

    public List<com.quarolor.component.componentlib.service.welnelor.GroupMedalModel> getGroupMedalModelList() {
        return groupMedalModelList;
    }

    public void setGroupMedalModelList(List<com.quarolor.component.componentlib.service.welnelor.GroupMedalModel> groupMedalModelList) {
        this.groupMedalModelList = groupMedalModelList;
    }

    public boolean isBlackboardManager() {
        return blackboardManager;
    }

    public void setBlackboardManager(boolean blackboardManager) {
        this.blackboardManager = blackboardManager;
    }
}
