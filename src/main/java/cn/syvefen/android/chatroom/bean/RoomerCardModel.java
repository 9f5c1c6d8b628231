/*
 * Holds one user's card as plain fields, each reached only through its own getter and setter, with
 * no checks or derived values. The setters store the given reference and the getters hand back
 * that same object, so editing a returned list or nested model changes this card too. Java
 * serialization writes every field, so whatever object sits in a reference field must itself be
 * Serializable when the card is written, or writing fails with NotSerializableException.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;
import java.util.List;

import cn.syvefen.android.chatroom.callback.IUserInfoModel;
import com.quarolor.component.componentlib.service.welnelor.GroupMedalModel;
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GiftBuffInfo;
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GiftWallInfo;

/** A room user's info card: the user in the room ([roomerModel]), follow state, card frame, level and music-fair roles. */
public class RoomerCardModel implements Serializable, IUserInfoModel {
    /**
     * The user the card is about; null until set, so readers must check before using it.
     */
    private RoomUser roomerModel;
    /**
     * Defaults to false, so a card whose follow state was never set reads as not followed.
     */
    private boolean followed;
    private String frameUrl;
    /**
     * A primitive int: an unset level reads as 0 and cannot be told apart from a real level 0.
     */
    private int consumeLevel;
    private String avatarName;
    private String avatarColor;
    private String signature;
    private String text;
    private boolean singerInOperation;
    /**
     * Both role lists start null, which is not the same as an empty list, so callers must check
     * for null before iterating.
     */
    private List<String> myMusicFairRoles;
    private List<String> targetMusicFairRoles;
    /**
     * Boxed Integer, unlike consumeLevel: null means no value was given, and unboxing a null into
     * an int throws NullPointerException.
     */
    private Integer followNum;
    private Integer fansNum;
    private Integer registerDayNum;
    /**
     * Gift wall and gift buff are held as given; either stays null when not provided.
     */
    private GiftWallInfo giftWall;
    private GiftBuffInfo giftBuff;
    /** Whether the viewer gets a reminder when this user opens a room. */
    private boolean openCreateTip;
    /** Whether this user is a manager of the viewer's room. */
    private boolean manager;
    /**
     * Nested models for gifts, level, medals and the painted screen; each defaults to null and is
     * shown only if set.
     */
    private OthersRoomGiftCardModel othersRoomGiftCardModel;
    private LevelInfo levelInfo;
    private List<GroupMedalModel> groupMedalModels;
    private PaintedScreenModel paintedScreen;
    /** The couple's-house sky animation, when the user has a CP house. */
    private CpHouseSkyInfo cpHouseSkyModel;
    /** The heart-beat (CP) partner, null without one. */
    private RoomUser heartBeatUserCardModel;

    /**
     * Returns the stored RoomUser itself, not a copy, so changes made through it affect this card.
     */
    public RoomUser getRoomerModel() { return roomerModel; }
    public void setRoomerModel(RoomUser roomerModel) { this.roomerModel = roomerModel; }
    public boolean getFollowed() { return followed; }
    public void setFollowed(boolean followed) { this.followed = followed; }
    public String getFrameUrl() { return frameUrl; }
    public void setFrameUrl(String frameUrl) { this.frameUrl = frameUrl; }
    public int getConsumeLevel() { return consumeLevel; }
    public void setConsumeLevel(int consumeLevel) { this.consumeLevel = consumeLevel; }
    public String getAvatarName() { return avatarName; }
    public void setAvatarName(String avatarName) { this.avatarName = avatarName; }
    public String getAvatarColor() { return avatarColor; }
    public void setAvatarColor(String avatarColor) { this.avatarColor = avatarColor; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public boolean getSingerInOperation() { return singerInOperation; }
    public void setSingerInOperation(boolean singerInOperation) { this.singerInOperation = singerInOperation; }
    public List<String> getMyMusicFairRoles() { return myMusicFairRoles; }
    public void setMyMusicFairRoles(List<String> myMusicFairRoles) { this.myMusicFairRoles = myMusicFairRoles; }
    public List<String> getTargetMusicFairRoles() { return targetMusicFairRoles; }
    public void setTargetMusicFairRoles(List<String> targetMusicFairRoles) { this.targetMusicFairRoles = targetMusicFairRoles; }
    /**
     * May return null; compare or unbox only after a null check.
     */
    public Integer getFollowNum() { return followNum; }
    public void setFollowNum(Integer followNum) { this.followNum = followNum; }
    public Integer getFansNum() { return fansNum; }
    public void setFansNum(Integer fansNum) { this.fansNum = fansNum; }
    public Integer getRegisterDayNum() { return registerDayNum; }
    public void setRegisterDayNum(Integer registerDayNum) { this.registerDayNum = registerDayNum; }
    public GiftWallInfo getGiftWall() { return giftWall; }
    public void setGiftWall(GiftWallInfo giftWall) { this.giftWall = giftWall; }
    public GiftBuffInfo getGiftBuff() { return giftBuff; }
    public void setGiftBuff(GiftBuffInfo giftBuff) { this.giftBuff = giftBuff; }
    public boolean getOpenCreateTip() { return openCreateTip; }
    public void setOpenCreateTip(boolean openCreateTip) { this.openCreateTip = openCreateTip; }
    public boolean getManager() { return manager; }
    public void setManager(boolean manager) { this.manager = manager; }
    public OthersRoomGiftCardModel getOthersRoomGiftCardModel() { return othersRoomGiftCardModel; }
    public void setOthersRoomGiftCardModel(OthersRoomGiftCardModel othersRoomGiftCardModel) { this.othersRoomGiftCardModel = othersRoomGiftCardModel; }
    public LevelInfo getLevelInfo() { return levelInfo; }
    public void setLevelInfo(LevelInfo levelInfo) { this.levelInfo = levelInfo; }
    /**
     * Returns the stored list itself; adding to it or removing from it edits this card's medals.
     */
    public List<GroupMedalModel> getGroupMedalModels() { return groupMedalModels; }
    public void setGroupMedalModels(List<GroupMedalModel> groupMedalModels) { this.groupMedalModels = groupMedalModels; }
    public PaintedScreenModel getPaintedScreen() { return paintedScreen; }
    public void setPaintedScreen(PaintedScreenModel paintedScreen) { this.paintedScreen = paintedScreen; }
    public RoomUser getHeartBeatUserCardModel() { return heartBeatUserCardModel; }
    public void setHeartBeatUserCardModel(RoomUser heartBeatUserCardModel) { this.heartBeatUserCardModel = heartBeatUserCardModel; }
    public CpHouseSkyInfo getCpHouseSkyModel() { return cpHouseSkyModel; }
    public void setCpHouseSkyModel(CpHouseSkyInfo cpHouseSkyModel) { this.cpHouseSkyModel = cpHouseSkyModel; }
}
