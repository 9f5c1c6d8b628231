/*
 * Deprecated component service for the square module. It opens a video post with CameraPublish
 * data, starts or builds an intent for the music story screen, and sends a watch-tip event.
 */
package cn.syvefen.android.client.component.middle.platform.service;

import android.content.Context;
import android.content.Intent;

import cn.syvefen.android.lib.common.bean.CameraPublish;
import cn.cynevel.android.component.IComponentService;

@Deprecated
public interface SquareService extends IComponentService {
    /**
     * Jump to the post UI
     *
     * @param postId
     */
    void toVideoPost(long postId, CameraPublish cameraPublish);

    void startMusicStoryActivity(Context context, int fromType, long postId);

    Intent getMusicStoryActivityIntent(Context context, int fromType);

    void sendWatchTipEvent();
}
