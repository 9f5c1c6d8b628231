/*
 * Callback signalling that the scene has been set up.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

public interface SceneListener {
    void onSceneSetup();
}
