/*
 * Carries the details of a gifted avatar from one screen to another as a Parcelable. writeToParcel
 * writes every field in a fixed order, and the protected constructor reads them back in that same
 * order when CREATOR rebuilds the object. The sender fills an instance through the setters before
 * putting it in the intent.
 */
package cn.syvefen.android.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What KneadFaceMsgDialog shows about a gifted avatar (handed to it as "extra_jump_params"):
 * the avatar (name, original name), who gave it to whom, how it was given (giftType 1 designed
 * for the user, 2 bought and given, 3 a personalise-shop item), scene 1 = already used, and the
 * ids the "use" button sends (the gift, or the shop item and its state).
 */
public class HelpKneadFaceMsgJumpParcel implements Parcelable {

    private String avatarName;
    private String oriAvatarName;
    private int scene;
    private int giftType;
    private String targetUserIdEcpt;
    private String fromUserIdEcpt;
    private String userName;
    private int sex;
    private long giftId;
    private String personalizeId;
    private String personalizeState;
    private String noticeTitle;

    public HelpKneadFaceMsgJumpParcel() {
    }

    /**
     * Reads each field in exactly the order writeToParcel writes it. A Parcel keeps no field
     * names, so adding, moving or dropping a read here without the same change there shifts every
     * later value into the wrong field.
     */
    protected HelpKneadFaceMsgJumpParcel(Parcel in) {
        avatarName = in.readString();
        oriAvatarName = in.readString();
        scene = in.readInt();
        giftType = in.readInt();
        targetUserIdEcpt = in.readString();
        fromUserIdEcpt = in.readString();
        userName = in.readString();
        sex = in.readInt();
        // Read as a long to match writeLong. Reading it as an int would take only part of the
        // value and misalign every string after it.
        giftId = in.readLong();
        // personalizeId and personalizeState have no setters, so this constructor is the only
        // place they get a value.
        personalizeId = in.readString();
        personalizeState = in.readString();
        noticeTitle = in.readString();
    }

    /**
     * Android rebuilds a parcelled object through this public static field, which must be named
     * CREATOR. It builds the object through the Parcel constructor.
     */
    public static final Creator<HelpKneadFaceMsgJumpParcel> CREATOR = new Creator<HelpKneadFaceMsgJumpParcel>() {
        @Override
        public HelpKneadFaceMsgJumpParcel createFromParcel(Parcel in) {
            return new HelpKneadFaceMsgJumpParcel(in);
        }

        @Override
        public HelpKneadFaceMsgJumpParcel[] newArray(int size) {
            // Used when an array of these is unparcelled; every slot starts out null.
            return new HelpKneadFaceMsgJumpParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatarName);
        dest.writeString(oriAvatarName);
        dest.writeInt(scene);
        dest.writeInt(giftType);
        dest.writeString(targetUserIdEcpt);
        dest.writeString(fromUserIdEcpt);
        dest.writeString(userName);
        dest.writeInt(sex);
        dest.writeLong(giftId);
        dest.writeString(personalizeId);
        dest.writeString(personalizeState);
        // noticeTitle must stay last here because the constructor reads it last.
        dest.writeString(noticeTitle);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    public String getAvatarName() { return avatarName; }
    public void setAvatarName(String avatarName) { this.avatarName = avatarName; }
    public String getOriAvatarName() { return oriAvatarName; }
    public void setOriAvatarName(String oriAvatarName) { this.oriAvatarName = oriAvatarName; }
    public int getScene() { return scene; }
    public void setScene(int scene) { this.scene = scene; }
    public int getGiftType() { return giftType; }
    public void setGiftType(int giftType) { this.giftType = giftType; }
    public String getTargetUserIdEcpt() { return targetUserIdEcpt; }
    public void setTargetUserIdEcpt(String targetUserIdEcpt) { this.targetUserIdEcpt = targetUserIdEcpt; }
    public String getFromUserIdEcpt() { return fromUserIdEcpt; }
    public void setFromUserIdEcpt(String fromUserIdEcpt) { this.fromUserIdEcpt = fromUserIdEcpt; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public long getGiftId() { return giftId; }
    public void setGiftId(long giftId) { this.giftId = giftId; }
    public String getPersonalizeId() { return personalizeId; }
    public String getPersonalizeState() { return personalizeState; }
    public String getNoticeTitle() { return noticeTitle; }
    public void setNoticeTitle(String noticeTitle) { this.noticeTitle = noticeTitle; }
}
