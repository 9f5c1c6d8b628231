package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/** An expression (emoticon image) of a pack or of the user's collection: its id and image url. */
public class Expression implements Serializable {
    public int id;
    public long packId;
    public String packUrl;
}
