package cn.syvefen.android.mediaedit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo-to-video pattern in the pattern list: the server's entry (ext) and its local state —
 * whether its zip is downloading, the folder it unpacked into (filePath) and the music and PAG
 * animation found there (mp3Path, pagPath).
 */
public class PatternEntity implements Parcelable {
    /** The first row of the pattern list: the entry to the library, standing for no pattern. */
    public static final PatternEntity EMPTY_PATTERN = new PatternEntity();

    public PatternExt ext;
    public boolean isDownloading;
    public String filePath;
    public String mp3Path;
    public String pagPath;

    public PatternEntity() {
    }

    protected PatternEntity(Parcel in) {
        ext = (PatternExt) in.readSerializable();
        isDownloading = in.readByte() != 0;
        filePath = in.readString();
        mp3Path = in.readString();
        pagPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(ext);
        dest.writeByte((byte) (isDownloading ? 1 : 0));
        dest.writeString(filePath);
        dest.writeString(mp3Path);
        dest.writeString(pagPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PatternEntity> CREATOR = new Creator<PatternEntity>() {
        @Override
        public PatternEntity createFromParcel(Parcel in) {
            return new PatternEntity(in);
        }

        @Override
        public PatternEntity[] newArray(int size) {
            return new PatternEntity[size];
        }
    };
}
