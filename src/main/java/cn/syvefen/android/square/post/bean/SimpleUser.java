package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

/** A user as a post lists one (Post.juryHighLightUserList): just enough to draw the avatar. */
public class SimpleUser implements Serializable {
    public String avatarName;
    public String avatarColor;
}
