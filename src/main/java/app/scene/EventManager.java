/*
 * Registers mouse listeners on scene items by writing 1.0 to a listener key, using the handle
 * stored by setup. Each key is "3D.Listener.Mouse.", the event name, a dot and the caller's item
 * key. For example, LeftButtonUp with "Avatar" gives "3D.Listener.Mouse.LeftButtonUp.Avatar".
 */
package app.scene;

import cn.syvefen.android.avatar.manager.IManager;

import com.soulface.utils.MediaLog;

import project.android.fastimage.filter.soul.RingRender;

public class EventManager implements IManager {

    private static final String TAG = "SceneEventManager";

    private int sceneHandle;

    /**
     * A single float of 1.0 is written, and the return code is not checked.
     */
    private void registerListener(String key) {
        MediaLog.d(TAG, "innerRegisterListener key = " + key);
        RingRender.itemSetParamfv(sceneHandle, key, new float[]{1.0f}, 1);
    }

    @Override
    public void setup(int sceneHandle) {
        this.sceneHandle = sceneHandle;
    }

    @Override
    public void destroy() {
    }

    public void registerDoubleClickListener(String listenerItemKey) {
        registerListener("3D.Listener.Mouse.LeftButtonDoubleClick." + listenerItemKey);
    }

    public void registerLeftButtonUpListener(String listenerItemKey) {
        registerListener("3D.Listener.Mouse.LeftButtonUp." +  listenerItemKey);
    }
}
