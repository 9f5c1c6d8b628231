package cn.syvefen.android.square.bean.tag;

import java.io.Serializable;

import cn.syvefen.android.square.post.bean.Post;
import java.util.List;

/**
 * A page of a topic's posts (ITagApi.getTagRecPosts/getEssencePosts), as the topic square lists them.
 */
public class TagPost implements Serializable {
    public List<Post> posts;
    public boolean hasMore;
}
