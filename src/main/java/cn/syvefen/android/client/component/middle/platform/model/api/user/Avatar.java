/*
 * Parcelable avatar description with a name, color and url, plus avatar params and an original
 * avatar name, which are set only through the four-argument constructor.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user;

import android.os.Parcel;
import android.os.Parcelable;

public class Avatar implements Parcelable {
    public String name;
    public String color;
    public String url;
    public String avatarParams;
    public String oriAvatarName;

    /**
     * Reads name, color and url in the same order writeToParcel writes them. avatarParams and
     * oriAvatarName are not in the parcel, so a rebuilt copy has them null.
     */
    protected Avatar(Parcel in) {
        name = in.readString();
        color = in.readString();
        url = in.readString();
    }

    @SuppressWarnings("all")
    public Avatar() {
    }

    public Avatar(String name, String color) {
        this.name = name;
        this.color = color;
    }

    public Avatar(String name, String color, String params, String avatarName) {
        this.name = name;
        this.color = color;
        this.avatarParams = params;
        this.oriAvatarName = avatarName;
    }

    /**
     * Factory Android uses to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
        @Override
        public Avatar createFromParcel(Parcel in) {
            return new Avatar(in);
        }

        @Override
        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(color);
        dest.writeString(url);
    }
}
