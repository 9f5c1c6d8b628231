/*
 * Holds what a failed publish needs to be sent again: the post, either its media chain list or its
 * audio chain, and the request's flags. Each constructor fills only one of the two chain fields
 * and leaves the other null, so which one is set tells a media post from an audio post.
 */
package cn.syvefen.android.square.bean;

import cn.syvefen.android.square.post.bean.Post;

import java.io.Serializable;
import java.util.List;

/**
 * What a failed publish needs to be sent again: the post, its media (or audio) chains and the
 * publish request's flags.
 */
public class PostResendCash implements Serializable {
    public Post post;
    public List<PublishChain.MediaChain> mediaChainList;
    public PublishChain.AudioChain audioChain;
    public int postType;
    public boolean resend;
    public String source;
    public boolean fromTagSquare;

    public PostResendCash(Post post, List<PublishChain.MediaChain> mediaChainList, int postType, boolean resend, String source, boolean fromTagSquare) {
        this.post = post;
        this.mediaChainList = mediaChainList;
        this.postType = postType;
        this.resend = resend;
        this.source = source;
        this.fromTagSquare = fromTagSquare;
    }

    /**
     * Audio posts: mediaChainList stays null here.
     */
    public PostResendCash(Post post, PublishChain.AudioChain audioChain, int postType, boolean resend, String source, boolean fromTagSquare) {
        this.post = post;
        this.audioChain = audioChain;
        this.postType = postType;
        this.resend = resend;
        this.source = source;
        this.fromTagSquare = fromTagSquare;
    }
}
