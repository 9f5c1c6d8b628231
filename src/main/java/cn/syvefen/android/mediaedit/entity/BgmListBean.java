/*
 * Carries the track list through a Parcel by writing it as one serialized ArrayList, and both
 * constructors make sure the list is never null.
 */
package cn.syvefen.android.mediaedit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The tracks of one music sub-type, handed to its list page in the fragment arguments. */
public class BgmListBean implements Parcelable {
    public List<Bgm> bgmList = new ArrayList<>();

    public BgmListBean() {
    }

    public BgmListBean(List<Bgm> bgmList) {
        // A null list becomes an empty one, so callers can iterate without a check.
        this.bgmList = bgmList == null ? new ArrayList<>() : bgmList;
    }

    @SuppressWarnings("unchecked")
    protected BgmListBean(Parcel in) {
        // The cast holds because writeToParcel always writes an ArrayList.
        ArrayList<Bgm> list = (ArrayList<Bgm>) in.readSerializable();
        bgmList = list == null ? new ArrayList<>() : list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is copied into an ArrayList because bgmList may be any List, and the read side
        // casts to ArrayList; each Bgm is written through its own Serializable form.
        dest.writeSerializable(new ArrayList<>(bgmList));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BgmListBean> CREATOR = new Creator<BgmListBean>() {
        @Override
        public BgmListBean createFromParcel(Parcel in) {
            return new BgmListBean(in);
        }

        @Override
        public BgmListBean[] newArray(int size) {
            return new BgmListBean[size];
        }
    };
}
