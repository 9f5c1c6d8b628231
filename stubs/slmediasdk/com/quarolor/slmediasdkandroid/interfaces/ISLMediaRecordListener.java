package com.quarolor.slmediasdkandroid.interfaces;

import android.os.Bundle;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves: the recorder's event listener (an event code and its extras).
 */
public interface ISLMediaRecordListener {
    void onRecordEvent(int event, Bundle bundle);
}
