/*
 * Process-wide holder of one reusable media player. getPlayer returns the stored player after
 * stopping it, resetting it and detaching its listeners and surface, or creates one on first use.
 * createPlayer always replaces the stored player with a new instance.
 */
package mediaplayer;

import cn.talvafen.android.player.meidiaplayer.ISLMediaPlayer;

import player.DefaultMediaPlayer;

public class MediaPlayerManager {
    private ISLMediaPlayer player;

    private static class InstanceHolder{
        static MediaPlayerManager instance = new MediaPlayerManager();
    }
    public static MediaPlayerManager getInstance(){
        return InstanceHolder.instance;
    }

    public ISLMediaPlayer getPlayer(){
        if(player!=null){
            player.stop();
            player.reset();
            player.resetListeners();
            player.setSurface(null);
        }else{
            player = new DefaultMediaPlayer();
        }
        return player;
    }

    public ISLMediaPlayer createPlayer(){
        player = new DefaultMediaPlayer();
        return player;
    }
}
