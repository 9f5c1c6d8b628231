package cn.syvefen.android.mediaedit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A background-music track of the editor: the library entry (id, name, type, ext with the music
 * and cover urls and the length in ms), the downloaded file, the clipped span start..end in ms and
 * the mix volumes of music and video.
 */
public class Bgm implements Serializable, Parcelable {
    /** Passed between the photo-to-video widgets in bundles: parcelled as its serialized form. */
    public static final Creator<Bgm> CREATOR = new Creator<Bgm>() {
        @Override
        public Bgm createFromParcel(Parcel in) {
            return (Bgm) in.readSerializable();
        }

        @Override
        public Bgm[] newArray(int size) {
            return new Bgm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    /** Slot 0 of the music lists: no music. */
    public static final Bgm EMPTY_BGM = new Bgm();

    public long id;
    public String name;
    public String type;
    public Ext ext;
    public String filePath;
    public long start;
    public long end;
    public float bgmVolume = 1f;
    public float videoVolume = 1f;
    public boolean isDownloading;
    private boolean selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class Ext implements Serializable {
        public String musicUrl;
        public String imageUrl;
        public long duration;
    }
}
