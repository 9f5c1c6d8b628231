package cn.syvefen.android.lib.media.zego.interfaces;

/**
 * Called once the engine has been created.
 */
public interface IEngineInitCallback {
    void onEngineInit();
}
