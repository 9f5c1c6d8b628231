/*
 * Extends BaseApiBean with a list of posts, a type number and earliestPostTime, which stays -1
 * until a value is assigned.
 */
package cn.syvefen.android.square.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;
import cn.syvefen.android.square.post.bean.Post;

import java.util.List;

/**
 * @ClassName HomePagePostInfo
 */
public class HomePagePostInfo extends BaseApiBean {
    public long earliestPostTime = -1; // 最早的帖子创建时间
    /**
     * Starts as null, so callers of getPostList must handle a missing list.
     */
    private List<Post> postList;
    private int type;

    public List<Post> getPostList() {
        return postList;
    }

    public int getType() {
        return type;
    }

    public void setPostList(List<Post> postList) {
        this.postList = postList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
