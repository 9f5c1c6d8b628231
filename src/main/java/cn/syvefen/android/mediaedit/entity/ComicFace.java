package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/**
 * A comic (cartoon) face entry of the filter list: its id (numeric text), the cover picture and
 * name shown in the list, and its type (2: a "mate" face, others: "myself"). As a camera ad it
 * also carries the page it opens (jumpUrl, the id appended) and its full-width landing picture.
 */
public class ComicFace implements Serializable {
    public String id;
    public String nameCN;
    public String coverPicture;
    public int type;
    public String jumpUrl;
    public String landingSpreadPicture;
}
