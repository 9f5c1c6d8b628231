/*
 * Holds two serializable lists of posts, posts and recPosts, either of which stays null until
 * assigned.
 */
package cn.syvefen.android.square.bean;

import cn.syvefen.android.square.post.bean.Post;

import java.io.Serializable;
import java.util.List;

public class FocusBean implements Serializable {
    public List<Post> posts;
    public List<Post> recPosts;

}
