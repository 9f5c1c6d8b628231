package cn.syvefen.cpnt_welnelor.widget.lrc.bean;

import java.io.Serializable;

/** One note of a song's pitch line: when it begins, how long it lasts (ms) and its pitch. */
public class MusicPitch implements Serializable {
    public long beginTime;
    public long duration;
    public float pitch;

    public MusicPitch() {
    }

    public MusicPitch(long beginTime, long duration, float pitch) {
        this.beginTime = beginTime;
        this.duration = duration;
        this.pitch = pitch;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getPitch() {
        return pitch;
    }
}
