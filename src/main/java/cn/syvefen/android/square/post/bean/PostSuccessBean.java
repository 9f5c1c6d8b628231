/*
 * Read-only publish response: with no setters or constructor, only deserialisation fills it, and
 * unset fields read 0, null or false.
 */
package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

/**
 * 发帖成功后服务端返回的结果
 */
public class PostSuccessBean implements Serializable {
    private long newPostId;
    private String locationStr;
    private String answerUrl;
    /** 是否是该用户的第一条帖子 */
    private boolean firstPost;

    public long getNewPostId() {
        return newPostId;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public boolean getFirstPost() {
        return firstPost;
    }
}
