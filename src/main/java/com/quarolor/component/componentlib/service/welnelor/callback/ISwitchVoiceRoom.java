package com.quarolor.component.componentlib.service.welnelor.callback;

/**
 * Told the result code of a silent switch to another voice room.
 */
public interface ISwitchVoiceRoom {

    void switchVoiceRoom(int result);
}
