/*
 * Parcelable holder for a sound's path, duration and name, so it can be passed in an Intent or
 * Bundle.
 */
package cn.syvefen.lib_input.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SoundInfo implements Parcelable {

    public String path;
    public int duration;
    public String name;

    /**
     * Only the name is set here; path stays null and duration 0 until assigned.
     */
    public SoundInfo(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order path, duration, name must match the read order in the Parcel
        // constructor, or fields come back swapped or misread.
        parcel.writeString(path);
        parcel.writeInt(duration);
        parcel.writeString(name);
    }

    protected SoundInfo(Parcel in) {
        this.path = in.readString();
        this.duration = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<SoundInfo> CREATOR = new Creator<SoundInfo>() {
        @Override
        public SoundInfo createFromParcel(Parcel source) {
            return new SoundInfo(source);
        }

        @Override
        public SoundInfo[] newArray(int size) {
            return new SoundInfo[size];
        }
    };
}
