/*
 * Carries four strings across a Parcel: writeToParcel writes them and the Parcel constructor reads
 * them back in one fixed order, and CREATOR links the two.
 */
package cn.syvefen.android.chatroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A user who received a medal from the current user in the room (listed to take the medal back). */
public class SentMedalModel implements Parcelable {
    private String userId;
    private String name;
    private String avatarName;
    private String avatarColor;

    /**
     * Leaves every field null, ready to be filled through the setters.
     */
    public SentMedalModel() {
    }

    /**
     * Reads must follow the exact order used in writeToParcel; adding a field means adding it at
     * the same position in both.
     */
    protected SentMedalModel(Parcel in) {
        userId = in.readString();
        name = in.readString();
        avatarName = in.readString();
        avatarColor = in.readString();
    }

    /**
     * Android finds this public static field by its name, CREATOR, to rebuild objects and arrays
     * from a Parcel.
     */
    public static final Creator<SentMedalModel> CREATOR = new Creator<SentMedalModel>() {
        @Override
        public SentMedalModel createFromParcel(Parcel in) { return new SentMedalModel(in); }

        @Override
        public SentMedalModel[] newArray(int size) { return new SentMedalModel[size]; }
    };

    /**
     * Zero, since no file descriptors are written.
     */
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(avatarName);
        dest.writeString(avatarColor);
    }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatarName() { return avatarName; }
    public void setAvatarName(String avatarName) { this.avatarName = avatarName; }
    public String getAvatarColor() { return avatarColor; }
    public void setAvatarColor(String avatarColor) { this.avatarColor = avatarColor; }
}
