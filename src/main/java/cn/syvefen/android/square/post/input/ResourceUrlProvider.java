package cn.syvefen.android.square.post.input;

/** One page of an emoji board (RingEmojiconMenu keeps its pages as these). */
public interface ResourceUrlProvider {
}
