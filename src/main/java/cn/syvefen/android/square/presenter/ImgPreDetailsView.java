/*
 * Extends the comment view with callbacks for a typed list of posts and for a single post.
 */
package cn.syvefen.android.square.presenter;

import cn.syvefen.android.square.post.bean.Post;

import java.util.List;

public interface ImgPreDetailsView extends ICommentView {
    void onGetPostsSuccess(String type, List<Post> postList);

    void onPostSuccess(Post post);
}
