/*
 * Abstract chat view holder that also listens to music playback; built with a null item view.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.android.square.music.RingMusicPlayer;

abstract class MusicPlayViewHolder extends AbsChatDualItem.ViewHolder implements RingMusicPlayer.MusicPlayListener {


    protected MusicPlayViewHolder() {
        super(null);
    }

}
