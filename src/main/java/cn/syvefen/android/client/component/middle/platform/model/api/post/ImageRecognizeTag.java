package cn.syvefen.android.client.component.middle.platform.model.api.post;

import java.io.Serializable;

/**
 * A tag the server recognised in one of the user's images (from a push), with the post it belongs to.
 */
public class ImageRecognizeTag implements Serializable {

    public String tagName;
    public String content;
    public long postId;
    public long createTime;

    public ImageRecognizeTag(String tagName, String content, long postId, long createTime) {
        this.tagName = tagName;
        this.content = content;
        this.postId = postId;
        this.createTime = createTime;
    }
}
