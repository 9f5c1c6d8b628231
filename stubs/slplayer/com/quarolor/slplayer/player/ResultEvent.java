// Stand-in for the SLPlayer SDK's ResultEvent (com.quarolor.slplayer, no registry serves it): the callback of
// a frame capture (code 0 = captured) and of a detection.
package com.quarolor.slplayer.player;

public interface ResultEvent {
    void onCapResult(int code, int progress);

    void onResult(int res, long result);
}
