package cn.syvefen.android.component.square.post.base.comment;

import java.util.Collections;

import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.component.square.post.base.detail.PostDetailActivity;
import cn.syvefen.android.square.bean.HotComment;
import cn.syvefen.android.square.comment.bean.CommentInfo;

/**
 * A post's hot comments (route /post/hotCommentActivity, extras "postId", "authorIdEcpt"): the post
 * detail page with the hot comment of posts/{postId}/comments/hot in place of the comment list;
 * commenting and replying work as there.
 */
@Router(path = "/post/hotCommentActivity")
public class HotCommentActivity extends PostDetailActivity {

    @Override
    protected void loadComments() {
        presenter.loadHotComments2(postId, 0, 0, -1);
    }

    @Override
    public void loadHotComments(HotComment hotComment) {
        if (hotComment == null || hotComment.commentId == 0) {
            return;
        }
        CommentInfo comment = new CommentInfo();
        comment.id = hotComment.commentId;
        comment.authorNickName = hotComment.signature;
        comment.content = hotComment.content;
        adapter.setList(Collections.singletonList(comment));
    }
}
