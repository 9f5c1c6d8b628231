package cn.syvefen.cpnt_welnelor.widget.ktvPitch;

import java.io.Serializable;
import java.util.ArrayList;

import cn.syvefen.cpnt_welnelor.widget.lrc.bean.MusicPitch;

/** A KTV song's pitch file as parsed from JSON: one list of pitches per lyric line. */
public class MusicPitchDataBean implements Serializable {
    public ArrayList<ArrayList<MusicPitch>> pitchs;
}
