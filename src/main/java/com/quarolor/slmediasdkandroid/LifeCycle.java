/*
 * Declares onResume and onPause callbacks for implementers to react to resuming and pausing.
 */
package com.quarolor.slmediasdkandroid;

public interface LifeCycle {
    void onResume();

    void onPause();
}
