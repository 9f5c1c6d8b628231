package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

/**
 * The kind of extension a post carries (the server's {@code postExtModel}; a mini program's shared card is 9).
 * Lists leave some kinds out of their gift/chat animation (1 and 8).
 */
public class PostExtModel implements Serializable {
    public int extType;
}
