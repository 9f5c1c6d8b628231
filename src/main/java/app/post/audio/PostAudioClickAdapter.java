/*
 * Gives empty bodies to four OnAudioClickListener callbacks, so each call does nothing unless a
 * subclass overrides that method.
 */
package app.post.audio;

import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.inter.OnAudioClickListener;

public class PostAudioClickAdapter implements OnAudioClickListener {
    @Override
    public void onAudioClick() {

    }

    @Override
    public void onAudioPhotoClick() {

    }

    @Override
    public void onAudioDelete() {

    }

    @Override
    public void onMakeMusicClick(Post post) {

    }
}
