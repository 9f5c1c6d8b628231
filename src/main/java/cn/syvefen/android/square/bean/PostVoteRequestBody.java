package cn.syvefen.android.square.bean;

import java.io.Serializable;

/** A vote in a post's poll: the post and the chosen option's id. */
public class PostVoteRequestBody implements Serializable {
    private long postId;
    private String voteSelect;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getVoteSelect() {
        return voteSelect;
    }

    public void setVoteSelect(String voteSelect) {
        this.voteSelect = voteSelect;
    }
}
