/*
 * Single-method listener notified with the Post that has been updated.
 */
package cn.syvefen.android.square.event.eventhelper;

import cn.syvefen.android.square.post.bean.Post;

/**
 * <p>广场更新事件
 */
public interface IPostUpdate {
    void onPostUpdate(Post post);
}
