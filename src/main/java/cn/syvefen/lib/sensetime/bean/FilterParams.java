package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

import cn.syvefen.android.mediaedit.entity.ComicFace;

/**
 * A camera filter as the filter panels list it: its names, the thumbnail (a remote image or the
 * local drawable resID), the lookup table (filterLutUrl) or the resource package (filterResourceUrl)
 * it applies, whether it is dynamic (1: an animated filter that makes the result a video), whether
 * low-end devices show it (lowEndVisibility 0: hidden there), and the comic face it stands for.
 * The editor turns it into the media-edit FilterParams by a Gson round trip, so the field names are
 * the server's JSON names shared by both.
 */
public class FilterParams implements Serializable {
    /** The remote resource id; 0 for the built-in filters. */
    public int id;
    public String nameCN;
    /** "origin" is the "no filter" item. */
    public String nameEN;
    /** The English name shown in the name label. */
    public String nameENUI;
    /** The local thumbnail of a built-in filter. */
    public int resID;
    public String filterImageUrl;
    public String filterLutUrl;
    public String filterResourceUrl;
    public int dynamic;
    /** How strongly the lookup table is applied, 0 to 1. */
    public float intensity;
    public int lowEndVisibility = 1;
    /** The filter's kind; 1 for the filters the game video pages offer. */
    public int filterType;
    public ComicFace comicFace;

    public FilterParams() {
    }

    public FilterParams(String nameEN, String nameENUI, String nameCN, String filterLutUrl, float intensity,
                        int resID, int dynamic) {
        this.nameEN = nameEN;
        this.nameENUI = nameENUI;
        this.nameCN = nameCN;
        this.filterLutUrl = filterLutUrl;
        this.intensity = intensity;
        this.resID = resID;
        this.dynamic = dynamic;
    }
}
