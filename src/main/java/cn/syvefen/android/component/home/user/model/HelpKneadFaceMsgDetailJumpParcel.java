/*
 * Carries twelve message-detail values between Android components as a Parcelable. writeToParcel
 * writes them in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Values enter only through that constructor; there are no setters, and
 * the getters expose the fields read-only.
 */
package cn.syvefen.android.component.home.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.cynevel.android.component.annotation.ClassExposed;

/**
 * 互捏头像消息详情跳转用的实体类
 */
@ClassExposed
public class HelpKneadFaceMsgDetailJumpParcel implements Parcelable {

    private int userGender;
    private String targetUserIdEcpt;
    private long giftId;
    private String avatarName;
    private String oriAvatarName;
    private int giveType;
    private String gifterAutograph;
    private String imMessageId;
    private int kneadFaceImageUsedStatus;
    private String fromUserIdEcpt;
    private String commodityIdentity;
    private String userPrivilegeId;

    /**
     * Leaves every field at 0 or null; with no setters, a populated instance comes only from the
     * Parcel constructor.
     */
    public HelpKneadFaceMsgDetailJumpParcel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, String, long, two Strings, int, two
     * Strings, int, then three Strings. Adding, removing or reordering a field on one side only
     * shifts every later read, so values land in the wrong fields.
     */
    protected HelpKneadFaceMsgDetailJumpParcel(Parcel in) {
        userGender = in.readInt();
        targetUserIdEcpt = in.readString();
        giftId = in.readLong();
        avatarName = in.readString();
        oriAvatarName = in.readString();
        giveType = in.readInt();
        gifterAutograph = in.readString();
        imMessageId = in.readString();
        kneadFaceImageUsedStatus = in.readInt();
        fromUserIdEcpt = in.readString();
        commodityIdentity = in.readString();
        userPrivilegeId = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel, for example when the
     * object travels in an Intent or Bundle. newArray supplies a typed array of the requested
     * size.
     */
    public static final Creator<HelpKneadFaceMsgDetailJumpParcel> CREATOR = new Creator<HelpKneadFaceMsgDetailJumpParcel>() {
        @Override
        public HelpKneadFaceMsgDetailJumpParcel createFromParcel(Parcel in) {
            return new HelpKneadFaceMsgDetailJumpParcel(in);
        }

        @Override
        public HelpKneadFaceMsgDetailJumpParcel[] newArray(int size) {
            return new HelpKneadFaceMsgDetailJumpParcel[size];
        }
    };

    public String getAvatarName() {
        return avatarName;
    }

    public String getCommodityIdentity() {
        return commodityIdentity;
    }

    public String getFromUserIdEcpt() {
        return fromUserIdEcpt;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getGifterAutograph() {
        return gifterAutograph;
    }

    public int getGiveType() {
        return giveType;
    }

    public String getImMessageId() {
        return imMessageId;
    }

    public int getKneadFaceImageUsedStatus() {
        return kneadFaceImageUsedStatus;
    }

    public String getOriAvatarName() {
        return oriAvatarName;
    }

    public String getTargetUserIdEcpt() {
        return targetUserIdEcpt;
    }

    public int getUserGender() {
        return userGender;
    }

    public String getUserPrivilegeId() {
        return userPrivilegeId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format and must match the Parcel constructor. writeString and
        // readString keep null Strings as null across the round trip.
        parcel.writeInt(userGender);
        parcel.writeString(targetUserIdEcpt);
        parcel.writeLong(giftId);
        parcel.writeString(avatarName);
        parcel.writeString(oriAvatarName);
        parcel.writeInt(giveType);
        parcel.writeString(gifterAutograph);
        parcel.writeString(imMessageId);
        parcel.writeInt(kneadFaceImageUsedStatus);
        parcel.writeString(fromUserIdEcpt);
        parcel.writeString(commodityIdentity);
        parcel.writeString(userPrivilegeId);
    }
}
