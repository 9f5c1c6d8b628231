/*
 * A topic attached to a post, with two id fields, the post's id and the topic's name.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * 帖子话题
 */
public class Tag implements Serializable {
    /**
     * 话题id
     */
    public long id;
    public long tagId;
    /**
     * 帖子id
     */
    public long postId;
    /**
     * 话题名称
     */
    public String name;
}
