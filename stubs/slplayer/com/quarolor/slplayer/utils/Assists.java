// Stand-in for the SLPlayer SDK's Assists (com.quarolor.slplayer, no registry serves it): its native black-frame
// detector and cover capture do not exist on this host, so every call answers "not detected" (-1).
package com.quarolor.slplayer.utils;

import com.quarolor.slplayer.player.ResultEvent;

public class Assists {

    public static void blackDetect(String srcPath, String framePath, ResultEvent callback) {
        if (callback != null) callback.onResult(-1, 0);
    }

    public static void blackDetect(int fd, String framePath, ResultEvent callback) {
        if (callback != null) callback.onResult(-1, 0);
    }
}
