package cn.melvono.lib.ring_entity.publish;

import java.io.Serializable;

/**
 * A question of the "answer card" post: its id, its text, and the participation label shown under
 * it (e.g. "0人参与"). Passed to the card editor in its arguments.
 */
public class CardQuestionBean implements Serializable {
    private Integer id;
    private String content;
    private String postCount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }
}
