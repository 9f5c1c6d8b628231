/*
 * A mutable holder for the card's data: each field has a one-line getter and setter and no other
 * logic. The int and boolean fields are primitives, so a value missing from the answer reads as 0
 * or false. The object and list fields read as null instead. Callers pick the parts they show,
 * with no order of calls required.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import java.util.List;

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;
import com.quarolor.component.componentlib.service.welnelor.GroupMedalModel;

/**
 * The current user's own card in a party room ("chatroom/groupMeInfo"): the user as the room sees
 * them, the consumption level and its progress, the card frame, the gifts received in the room, the
 * heart-beat (CP) partner, group medals, music-fair roles and the painted-screen tasks.
 */
public class MeCardModel implements Serializable {

    /**
     * The user's own room profile. It has the same RoomUser type as heartBeatUserCardModel below,
     * which holds the partner.
     */
    private RoomUser roomerModel;
    private String personalSignature;
    private String frameUrl;
    /**
     * The level, consumeLevelMode and the two scores together give the progress reading. For
     * example, with mode 2, consumeScore 30 and consumeLevelUpScore 100, the user stands at 30 of
     * 100 toward the next level.
     */
    private int consumeLevel;
    /** 2 = the level counts up to {@link #getConsumeLevelUpScore()}; otherwise to the level's max. */
    private int consumeLevelMode;
    private int consumeScore;
    /**
     * This is an int, so it is 0 when the answer lacks it. Any caller that divides consumeScore by
     * it must handle that zero, because int division by zero throws.
     */
    private int consumeLevelUpScore;
    private LevelInfo levelInfo;
    private MyRoomGiftCardModel myRoomGiftCardModel;
    /**
     * Null when the user has no heart-beat partner. Callers should check it before drawing the
     * partner's part of the card.
     */
    private RoomUser heartBeatUserCardModel;
    /**
     * These lists are null, not empty, when the answer has none, so callers must check for null
     * before iterating them.
     */
    private List<GroupMedalModel> groupMedalModels;
    private List<String> myMusicFairRoles;
    /**
     * A primitive, so it is false when absent. It is read through getSingerInOperation rather than
     * an is-prefixed getter.
     */
    private boolean singerInOperation;
    private PaintedScreenModel paintedScreen;
    /** The couple's-house sky animation, when the user has a CP house. */
    private CpHouseSkyInfo cpHouseSkyModel;

    public RoomUser getRoomerModel() { return roomerModel; }
    public void setRoomerModel(RoomUser roomerModel) { this.roomerModel = roomerModel; }
    public String getPersonalSignature() { return personalSignature; }
    public void setPersonalSignature(String personalSignature) { this.personalSignature = personalSignature; }
    public String getFrameUrl() { return frameUrl; }
    public void setFrameUrl(String frameUrl) { this.frameUrl = frameUrl; }
    public int getConsumeLevel() { return consumeLevel; }
    public void setConsumeLevel(int consumeLevel) { this.consumeLevel = consumeLevel; }
    public int getConsumeLevelMode() { return consumeLevelMode; }
    public void setConsumeLevelMode(int consumeLevelMode) { this.consumeLevelMode = consumeLevelMode; }
    public int getConsumeScore() { return consumeScore; }
    public void setConsumeScore(int consumeScore) { this.consumeScore = consumeScore; }
    public int getConsumeLevelUpScore() { return consumeLevelUpScore; }
    public void setConsumeLevelUpScore(int consumeLevelUpScore) { this.consumeLevelUpScore = consumeLevelUpScore; }
    public LevelInfo getLevelInfo() { return levelInfo; }
    public void setLevelInfo(LevelInfo levelInfo) { this.levelInfo = levelInfo; }
    public MyRoomGiftCardModel getMyRoomGiftCardModel() { return myRoomGiftCardModel; }
    public void setMyRoomGiftCardModel(MyRoomGiftCardModel myRoomGiftCardModel) { this.myRoomGiftCardModel = myRoomGiftCardModel; }
    public RoomUser getHeartBeatUserCardModel() { return heartBeatUserCardModel; }
    public void setHeartBeatUserCardModel(RoomUser heartBeatUserCardModel) { this.heartBeatUserCardModel = heartBeatUserCardModel; }
    public List<GroupMedalModel> getGroupMedalModels() { return groupMedalModels; }
    public void setGroupMedalModels(List<GroupMedalModel> groupMedalModels) { this.groupMedalModels = groupMedalModels; }
    public List<String> getMyMusicFairRoles() { return myMusicFairRoles; }
    public void setMyMusicFairRoles(List<String> myMusicFairRoles) { this.myMusicFairRoles = myMusicFairRoles; }
    public boolean getSingerInOperation() { return singerInOperation; }
    public void setSingerInOperation(boolean singerInOperation) { this.singerInOperation = singerInOperation; }
    public PaintedScreenModel getPaintedScreen() { return paintedScreen; }
    public void setPaintedScreen(PaintedScreenModel paintedScreen) { this.paintedScreen = paintedScreen; }
    public CpHouseSkyInfo getCpHouseSkyModel() { return cpHouseSkyModel; }
    public void setCpHouseSkyModel(CpHouseSkyInfo cpHouseSkyModel) { this.cpHouseSkyModel = cpHouseSkyModel; }
}
