package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

import cn.syvefen.android.chatroom.bean.AudioAuthInfo;
import cn.syvefen.android.chatroom.bean.CreateGiftConfig;
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;

/**
 * What the room knows about me while I am in it: filled from the join response when I enter
 * (owner or manager role, consume level, my roomer model, seat and mic state, the room token and
 * the audio auth), then kept up to date by the room (gifts received, create-room gift, whether
 * gift animations may play). Passed to the room detail screen as a Serializable.
 */
public class MyInfoInRoom implements Serializable {
    /** I created this room. */
    private boolean owner;
    /** I am a manager of this room. */
    private boolean manager;
    private int consumeLevel;
    /** My roomer model from the join response. */
    private RoomUser me;
    /** When I joined (ms since the epoch). */
    private long joinRoomTime;
    private boolean haveDoubleBuff;
    private String chatRoomToken = "";
    private AudioAuthInfo audioAuthInfo;
    private CreateGiftConfig createGiftConfig;
    private boolean sendMsgNeedWait;
    /** Gifts I received since joining (counts towards the create-room gift). */
    private int myRewardGiftCount;
    private boolean receivedCreateRoomGift;
    /** My mic was last muted by someone else (owner or manager). */
    private boolean lastStateBeRemoteMute;
    /** Full-screen gift animations may play (paused while another screen covers the room). */
    private boolean canPlayAnim = true;
    private int invisibilityCloakStatus;
    private boolean friendlyStatus;
    /** My seat state as the server sends it ("0": not on a seat). */
    private String seatState = "0";
    /** My mic switch state as the server sends it ("0": off). */
    private String micState = "0";
    /** I may still apply for a seat (false after an application was sent). */
    private boolean canApplySeat = true;

    public boolean isOwner() { return owner; }
    public void setOwner(boolean owner) { this.owner = owner; }

    public boolean isManager() { return manager; }
    public void setManager(boolean manager) { this.manager = manager; }

    public int getConsumeLevel() { return consumeLevel; }
    public void setConsumeLevel(int consumeLevel) { this.consumeLevel = consumeLevel; }

    public RoomUser getMe() { return me; }
    public void setMe(RoomUser me) { this.me = me; }

    public long getJoinRoomTime() { return joinRoomTime; }
    public void setJoinRoomTime(long joinRoomTime) { this.joinRoomTime = joinRoomTime; }

    public boolean getHaveDoubleBuff() { return haveDoubleBuff; }
    public void setHaveDoubleBuff(boolean haveDoubleBuff) { this.haveDoubleBuff = haveDoubleBuff; }

    public String getChatRoomToken() { return chatRoomToken; }
    public void setChatRoomToken(String chatRoomToken) { this.chatRoomToken = chatRoomToken; }

    public AudioAuthInfo getAudioAuthInfo() { return audioAuthInfo; }
    public void setAudioAuthInfo(AudioAuthInfo audioAuthInfo) { this.audioAuthInfo = audioAuthInfo; }

    public CreateGiftConfig getCreateGiftConfig() { return createGiftConfig; }
    public void setCreateGiftConfig(CreateGiftConfig createGiftConfig) { this.createGiftConfig = createGiftConfig; }

    public boolean getSendMsgNeedWait() { return sendMsgNeedWait; }
    public void setSendMsgNeedWait(boolean sendMsgNeedWait) { this.sendMsgNeedWait = sendMsgNeedWait; }

    public int getMyRewardGiftCount() { return myRewardGiftCount; }
    public void setMyRewardGiftCount(int myRewardGiftCount) { this.myRewardGiftCount = myRewardGiftCount; }

    public boolean getReceivedCreateRoomGift() { return receivedCreateRoomGift; }
    public void setReceivedCreateRoomGift(boolean receivedCreateRoomGift) { this.receivedCreateRoomGift = receivedCreateRoomGift; }

    public boolean getLastStateBeRemoteMute() { return lastStateBeRemoteMute; }
    public void setLastStateBeRemoteMute(boolean lastStateBeRemoteMute) { this.lastStateBeRemoteMute = lastStateBeRemoteMute; }

    public boolean getCanPlayAnim() { return canPlayAnim; }
    public void setCanPlayAnim(boolean canPlayAnim) { this.canPlayAnim = canPlayAnim; }

    public int getInvisibilityCloakStatus() { return invisibilityCloakStatus; }
    public void setInvisibilityCloakStatus(int invisibilityCloakStatus) { this.invisibilityCloakStatus = invisibilityCloakStatus; }

    public boolean isFriendlyStatus() { return friendlyStatus; }
    public void setFriendlyStatus(boolean friendlyStatus) { this.friendlyStatus = friendlyStatus; }

    public String getSeatState() { return seatState; }
    public void setSeatState(String seatState) { this.seatState = seatState; }

    public String getMicState() { return micState; }
    public void setMicState(String micState) { this.micState = micState; }

    public boolean getCanApplySeat() { return canApplySeat; }
    public void setCanApplySeat(boolean canApplySeat) { this.canApplySeat = canApplySeat; }
}
