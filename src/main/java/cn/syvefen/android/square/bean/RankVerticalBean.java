package cn.syvefen.android.square.bean;

import java.io.Serializable;
import java.util.List;

import cn.syvefen.android.square.post.bean.Post;

/**
 * One ranking list of a rank type: the current user's card in this vertical (null when not on
 * the list) and the stars of the list, each shown with their post in rank order.
 */
public class RankVerticalBean implements Serializable {
    public RankHomeBean.RankUser currentUser;
    public List<Post> posts;
}
