/*
 * Deprecated component service for publishing. It loads an image tag config and reports whether it
 * is enabled through Callback, removes a draft by id, and builds the publish screen intent.
 */
package cn.syvefen.android.client.component.middle.platform.service;

import android.content.Context;
import android.content.Intent;

import cn.cynevel.android.component.IComponentService;

@Deprecated
public interface PublishService extends IComponentService {
    void loadImgRecTagsConfig(final Callback callback);

    void reMoveDraftPost(long id);

    /**
     * Jump to the publish UI
     *
     * @param context
     * @return
     */
    Intent getPublishActivityIntent(Context context);

    /**
     * Receives the single boolean result of loadImgRecTagsConfig.
     */
    interface Callback {
        void onResult(boolean isEnable);
    }
}
