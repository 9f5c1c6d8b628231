package cn.syvefen.android.square.expression.bean;

import java.io.Serializable;

/**
 * One expression (custom sticker image) of the user's collection or of an expression pack:
 * id, the pack it belongs to, the image URL (packUrl) and its size.
 */
public class Expression implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public long packId;
    public String packUrl;
    public int width;
    public int height;
}
