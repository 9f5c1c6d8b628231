/*
 * Parcelable user summary holding a name, avatar colour and avatar name, readable only through
 * getters. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR is
 * what Android uses to rebuild the object from a Parcel.
 */
package cn.syvefen.android.component.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EnjoyUserBean implements Parcelable {
    private String name;
    private String avatarColor;
    private String avatarName;


    /**
     * The no-arg constructor leaves all three fields null.
     */
    public EnjoyUserBean() {
    }

    public String getAvatarColor() {
        return avatarColor;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatarColor);
        dest.writeString(this.avatarName);
    }

    protected EnjoyUserBean(Parcel in) {
        // Reads in exactly the order writeToParcel wrote them (name, avatarColor, avatarName);
        // swapping any two would mix up the values.
        this.name = in.readString();
        this.avatarColor = in.readString();
        this.avatarName = in.readString();
    }

    public static final Creator<EnjoyUserBean> CREATOR = new Creator<EnjoyUserBean>() {
        @Override
        public EnjoyUserBean createFromParcel(Parcel source) {
            return new EnjoyUserBean(source);
        }

        @Override
        public EnjoyUserBean[] newArray(int size) {
            return new EnjoyUserBean[size];
        }
    };
}
