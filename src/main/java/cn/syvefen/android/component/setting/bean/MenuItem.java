package cn.syvefen.android.component.setting.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a settings menu dialog: the text shown. Subclasses add what their dialog needs
 * (a colour, a selected flag) after these fields in the parcel.
 */
public class MenuItem implements Parcelable {
    public String name;

    public MenuItem() {
    }

    public MenuItem(String name) {
        this.name = name;
    }

    protected MenuItem(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
