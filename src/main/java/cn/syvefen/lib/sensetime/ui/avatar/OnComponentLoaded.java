/*
 * Callbacks marking when loading of a numbered avatar part starts and finishes.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

public interface OnComponentLoaded {
    void onPersonLoadStart(int part);

    void onPersonLoadFinish(int part);
}
