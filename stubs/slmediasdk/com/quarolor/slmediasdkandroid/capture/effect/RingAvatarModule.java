package com.quarolor.slmediasdkandroid.capture.effect;

import android.content.Context;

import com.soulface.module.IEffectModule;
import com.soulface.pta.entity.AvatarPTA;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves: the capture module that loads an avatar (AvatarPTA) into the native renderer. The native
 * renderer does not run on the host, so no bundle is ever created and the callback is not called.
 */
public class RingAvatarModule implements IEffectModule {
    private final boolean arMode;
    private IEffectModule.ModuleCallback callback;
    private AvatarPTA avatar;

    public RingAvatarModule(boolean arMode) {
        this.arMode = arMode;
    }

    public void create(Context context, IEffectModule.ModuleCallback callback) {
        this.callback = callback;
    }

    public void setAvatar(AvatarPTA avatar) {
        this.avatar = avatar;
    }

    public void destroy() {
        callback = null;
        avatar = null;
    }
}
