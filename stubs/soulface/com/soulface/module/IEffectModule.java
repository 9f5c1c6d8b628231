package com.soulface.module;

/**
 * Stand-in for the face-effect SDK's (com.soulface) effect module contract, which no registry
 * serves: a module loads its bundle into the native renderer and reports the item handle.
 */
public interface IEffectModule {
    interface ModuleCallback {
        /** The module's bundle was created in the renderer; itemHandle > 0 on success. */
        void onBundleCreated(int event, int itemHandle);
    }
}
