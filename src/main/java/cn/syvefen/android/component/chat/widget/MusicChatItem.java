/*
 * Chat row type whose layout and bind overrides all throw AbstractMethodError; its working part is
 * static music-play state. The currently playing music message and its id are held in shared
 * statics, which the routed RowMusicService clears through clearPlayInfo2.
 */
package cn.syvefen.android.component.chat.widget;

import android.content.Context;

import cn.syvefen.android.square.compoentservice.RowMusicService;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.MusicMsg;
import cn.cynevel.android.component.annotation.Router;

import java.util.List;

public class MusicChatItem extends BaseChatDualItem{
    /**
     * Passes 0 as the constraint, with no user and no listener.
     */
    protected MusicChatItem() {
        super(0, null, null);
    }


    @Override
    protected int getSendLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void bindReceiveContent( ReceiveViewHolder holder, ImMessage data, int position, List payloads) {
        throw new AbstractMethodError();
    }

    @Override
    protected void bindSendContent( SendViewHolder holder, ImMessage data, int position, List payloads) {
        throw new AbstractMethodError();
    }

    @Override
    protected int getReceiveLayoutId() {
        throw new AbstractMethodError();
    }

    public static String playingMusicId;
    public static MusicMsg playingMusic;


    /**
     * Registered at route "/service/rowMusic"; init does nothing, so only clearPlayInfo has an
     * effect.
     */
    @Router(path = "/service/rowMusic")
    public static class RowMusicServiceImpl implements RowMusicService {
        @Override
        public void init(Context context) {

        }

        @Override
        public void clearPlayInfo(){
            clearPlayInfo2();
        }
    }

    /**
     * Resets both statics together, so after a clear the id and the message both read null.
     */
    public static void clearPlayInfo2() {
        playingMusic = null;
        playingMusicId = null;
    }

}
