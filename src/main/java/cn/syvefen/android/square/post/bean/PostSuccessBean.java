package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

/**
 * 发帖成功后服务端返回的结果
 */
public class PostSuccessBean implements Serializable {
    private long newPostId;
    private String locationStr;
    private String answerUrl;

    public long getNewPostId() {
        return newPostId;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }
}
