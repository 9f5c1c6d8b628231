package com.quarolor.component.componentlib.service.publish.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A song as the music service returns it. canPlay is false when the song has no playable url;
 * toast then says why.
 */
public class SongInfoModel implements Serializable {
    public long songId;
    public String songMId;
    public String songName;
    public String singerName;
    public String songPic;
    public String songUrl;
    public String songH5Url;
    public boolean praisedSong;
    public String toast;
    /** The song's length in seconds. */
    public int songPlayTime;

    public boolean canPlay() {
        return !TextUtils.isEmpty(songUrl);
    }
}
