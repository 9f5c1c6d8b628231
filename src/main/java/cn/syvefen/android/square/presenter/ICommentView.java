/*
 * Declares the callbacks through which comment-screen logic hands results back to its view. These
 * cover the post, the comment and hot-comment lists, the results of sending comments and replies,
 * photo folders for attaching images, and keyboard changes. It extends IView, and getActivity
 * gives the hosting Activity.
 */
package cn.syvefen.android.square.presenter;

import android.app.Activity;

import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.bean.HotComment;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.lib.basic.mvp.IView;

import java.util.List;
import java.util.Map;

public interface ICommentView extends IView {
    void setAnonymousTimes(int times);

    void setPost(Post post);

    void replySuccess(CommentInfo comment, long replyToId);

    void commentSuccess(CommentInfo commentInfo);

    void updateComment(CommentInfo comment);

    void loadComments(List<CommentInfo> result);

    void loadHotComments(HotComment hotComment);

    void commentFailed(CommentInfo commentInfo);

    void cleanCommentEdit();

    /**
     * Both failure callbacks carry a page mode, an error text and a flag for whether sending may
     * go on.
     */
    void onCommendFail(int pageMode, String error, boolean canContinueToSend);

    void onReplyFail(int pageMode, String error, boolean canContinueToSend);

    void getPhotosSuccess(Map<String, PhotoFolder> folders);

    Activity getActivity();

    void keyboardChange(boolean keyboardShow, int keybnoardHeight);

}
