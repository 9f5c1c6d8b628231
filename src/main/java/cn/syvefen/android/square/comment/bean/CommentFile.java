package cn.syvefen.android.square.comment.bean;

import java.io.Serializable;

/** A picture (or other file) attached to a comment: its address, media type name and size. */
public class CommentFile implements Serializable {
    public String url;
    /** Media type name, e.g. Media.IMAGE.name(). */
    public String type;
    public int width;
    public int height;
}
