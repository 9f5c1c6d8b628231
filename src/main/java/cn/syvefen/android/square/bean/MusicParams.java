package cn.syvefen.android.square.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

import java.io.Serializable;

/**
 * What the music story detail page plays: the song, the post it belongs to and where it was
 * opened from. Parcelable and Serializable, as the routes pass it both ways.
 */
public class MusicParams implements Parcelable, Serializable {
    public SongInfoModel songInfo;
    public long currentPostId;
    public String source;

    public MusicParams(SongInfoModel songInfo, long currentPostId, String source) {
        this.songInfo = songInfo;
        this.currentPostId = currentPostId;
        this.source = source;
    }

    protected MusicParams(Parcel in) {
        songInfo = (SongInfoModel) in.readSerializable();
        currentPostId = in.readLong();
        source = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(songInfo);
        dest.writeLong(currentPostId);
        dest.writeString(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MusicParams> CREATOR = new Creator<MusicParams>() {
        @Override
        public MusicParams createFromParcel(Parcel in) {
            return new MusicParams(in);
        }

        @Override
        public MusicParams[] newArray(int size) {
            return new MusicParams[size];
        }
    };
}
