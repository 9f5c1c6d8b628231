package cn.syvefen.cpnt_welnelor.widget.lrc.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * One entry of a parsed lyric file: the song's tags (title, artist and the other header tags)
 * and its lines. It starts when its first line starts.
 */
public class LyricInfo implements Serializable {
    private String title;
    private String artist;
    private Map<String, Object> lyricTags;
    private ArrayList<LyricLineInfo> lyricLineInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public Map<String, Object> getLyricTags() {
        return lyricTags;
    }

    public void setLyricTags(Map<String, Object> lyricTags) {
        this.lyricTags = lyricTags;
    }

    public ArrayList<LyricLineInfo> getLyricLineInfo() {
        return lyricLineInfo;
    }

    public void setLyricLineInfo(ArrayList<LyricLineInfo> lyricLineInfo) {
        this.lyricLineInfo = lyricLineInfo;
    }

    /** Start of the first line (ms); 0 for an entry with no lines. */
    public long getStartTime() {
        return lyricLineInfo == null || lyricLineInfo.isEmpty() ? 0L : lyricLineInfo.get(0).getStartTime();
    }
}
