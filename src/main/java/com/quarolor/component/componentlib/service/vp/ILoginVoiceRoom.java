package com.quarolor.component.componentlib.service.vp;

/**
 * Told how logging a game (werewolf) into its voice room ended: success, or failure with the
 * room engine's result code.
 */
public interface ILoginVoiceRoom {

    void loginVoiceRoomSuccess();

    void loginVoiceRoomFailed(int code);
}
