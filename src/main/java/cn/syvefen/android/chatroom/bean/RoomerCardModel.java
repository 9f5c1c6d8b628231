package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;
import java.util.List;

/** A room user's info card: the user in the room ([roomerModel]), follow state, card frame, level and music-fair roles. */
public class RoomerCardModel implements Serializable {
    private RoomUser roomerModel;
    private boolean followed;
    private String frameUrl;
    private int consumeLevel;
    private String avatarName;
    private String avatarColor;
    private String signature;
    private String text;
    private boolean singerInOperation;
    private List<String> myMusicFairRoles;
    private List<String> targetMusicFairRoles;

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
}
