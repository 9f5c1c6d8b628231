package cn.syvefen.android.square.compoentservice;

import cn.cynevel.android.component.IComponentService;

/**
 * The music message rows of the chat ("/service/rowMusic"): forgets which row is playing.
 */
public interface RowMusicService extends IComponentService {

    void clearPlayInfo();
}
