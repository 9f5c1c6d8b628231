package cn.syvefen.android.mediaedit.entity;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

/**
 * A filter of the editor's filter list as the server gives it (parsed from JSON): its id and
 * names, the cover image, the LUT or resource package to download, the formats it may be used on
 * (1 image, 2 video), whether it is dynamic (1) or may be quick-applied, and a comic-face entry
 * that opens the cartoon page instead of filtering. resID is a local cover drawable for built-in
 * entries; bitmap is the source image a lux filter mixes with.
 */
public class FilterParams implements Serializable {
    public int id;
    public String nameCN;
    public String nameEN;
    public String nameENUI;
    public String filterImageUrl;
    public String filterLutUrl;
    public String filterResourceUrl;
    public List<Integer> applyFormatList;
    /** 1: a dynamic filter (drawn over frames; no AI filter, mosaic or crop with it). */
    public int dynamic;
    public boolean enableQuickApply;
    public ComicFace comicFace;
    /** The reference item of a reference filter; null for plain LUT filters. */
    public Object item;
    public int resID;
    public transient Bitmap bitmap;

    public FilterParams() {
    }

    public FilterParams(String nameCN, String nameENUI, int resID) {
        this.nameCN = nameCN;
        this.nameENUI = nameENUI;
        this.resID = resID;
    }
}
