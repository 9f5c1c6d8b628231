/*
 * Holds one comment's id, its post's id, the commenter's nickname and the comment text.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * @ClassName HotComment
 */
public class HotComment implements Serializable {
    public long commentId;
    public long postId;
    public String signature;//用户昵称
    public String content;//热评内容

}
