/*
 * Callbacks for a post's audio section: delete, tap, photo tap and music creation.
 */
package cn.syvefen.android.square.publish.inter;

import cn.syvefen.android.square.post.bean.Post;

public interface OnAudioClickListener {
    void onAudioDelete();

    void onAudioClick();

    void onAudioPhotoClick();

    void onMakeMusicClick(Post post);
}
