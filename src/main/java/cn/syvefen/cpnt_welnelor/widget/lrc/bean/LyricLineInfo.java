package cn.syvefen.cpnt_welnelor.widget.lrc.bean;

import java.io.Serializable;

/** One sung line of a song's lyrics: its text and when it starts and ends (ms into the song). */
public class LyricLineInfo implements Serializable {
    private long startTime;
    private long endTime;
    private String lineLyrics;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getLineLyrics() {
        return lineLyrics;
    }

    public void setLineLyrics(String lineLyrics) {
        this.lineLyrics = lineLyrics;
    }
}
