/*
 * Single-method callback that receives an updated CommentInfo from whoever notifies it.
 */
package cn.syvefen.android.square.event.eventhelper;

import cn.syvefen.android.square.comment.bean.CommentInfo;

public interface ICommentUpdate {
    void onCommentUpdate(CommentInfo commentInfo);
}
