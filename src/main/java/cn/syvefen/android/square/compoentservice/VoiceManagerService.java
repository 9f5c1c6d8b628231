package cn.syvefen.android.square.compoentservice;

import cn.cynevel.android.component.IComponentService;

/**
 * The chat's voice message player, as other players see it: stop it, pause it for the system, and
 * whether it has started playing.
 */
public interface VoiceManagerService extends IComponentService {

    void stopPlayVoice();

    void systemPause();

    boolean systemStart();
}
