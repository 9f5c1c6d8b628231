package cn.syvefen.cpnt_welnelor.widget.lrc.bean;

import java.io.Serializable;
import java.util.List;

/** A song's parsed lyrics: its entries in time order. */
public class LrcData implements Serializable {

    /** The lyric format the data was parsed from. */
    public enum Type {
        Default
    }

    private final Type type;
    private List<LyricInfo> entrys;

    public LrcData(Type type) {
        this.type = type;
    }

    public List<LyricInfo> getEntrys() {
        return entrys;
    }

    public void setEntrys(List<LyricInfo> entrys) {
        this.entrys = entrys;
    }

    public int getEntrySize() {
        return entrys == null ? 0 : entrys.size();
    }

    public LyricInfo getLyricInfo(int index) {
        return entrys.get(index);
    }

    public boolean hasLyric() {
        return getEntrySize() > 0;
    }
}
