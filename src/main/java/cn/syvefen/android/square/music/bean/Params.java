/*
 * Carries a song, the id of the post now playing and a source tag across Android component
 * boundaries as a Parcelable. writeToParcel and the Parcel constructor must handle the same three
 * fields in the same order, and CREATOR is what the platform uses to rebuild an instance.
 */
package cn.syvefen.android.square.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

public class Params implements Parcelable {

    /**
     * Written with writeSerializable, so SongInfoModel must be Serializable for parceling to work.
     */
    public SongInfoModel songInfo;
    /**
     * 当前播放的帖子
     */
    public long currentPostId;


    //来源位置
    public String source;

    /**
     * currentPostId stays 0 when this constructor is used.
     */
    public Params(SongInfoModel info, String source) {
        this.songInfo = info;
        this.source = source;
    }

    public Params(SongInfoModel info, long currentPostId, String source) {
        this(info, source);
        this.currentPostId = currentPostId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.songInfo);
        dest.writeLong(this.currentPostId);
        dest.writeString(this.source);
    }

    /**
     * Must read in exactly the order writeToParcel writes: song, post id, source. A mismatch would
     * misread every later field.
     */
    protected Params(Parcel in) {
        this.songInfo = (SongInfoModel) in.readSerializable();
        this.currentPostId = in.readLong();
        this.source = in.readString();
    }

    public static final Creator<Params> CREATOR = new Creator<Params>() {
        @Override
        public Params createFromParcel(Parcel source) {
            return new Params(source);
        }

        @Override
        public Params[] newArray(int size) {
            return new Params[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
