/*
 * Keeps the scene's viewport rectangle and writes it to RingRender as the Frame parameter of a
 * ViewPort link. A default rectangle is stored at construction and pushed in setup. Later
 * setViewPort calls replace the stored rectangle and push it at once. destroy clears nothing, so a
 * new scene set up after a change gets the last rectangle set rather than the default.
 */
package app.scene;

import cn.syvefen.android.avatar.attribute.Coordinates;
import cn.syvefen.android.avatar.manager.IManager;

import com.soulface.utils.MediaLog;

import app.avatar.link.LinkBuilderFactory;
import project.android.fastimage.filter.soul.RingRender;

/**
 * Desc 渲染视图管理器
 *
 *
 */
public class SceneViewPortManager implements IManager {
    private static final String TAG = "SceneViewPortManager";

    /**
     * Laid out as x, y, width, height, so the default is origin 0,0 with size 1080 by 1920.
     */
    private static final float[] defaultViewPort = {0.0f, 0.0f, 1080.0f, 1920.0f};
    private final Coordinates viewPort = new Coordinates("ViewPort");
    private int sceneHandle;

    public SceneViewPortManager() {
        viewPort.setCoordinates(defaultViewPort, defaultViewPort.length);
    }

    private void setViewPortParam(String caption, Coordinates coordinates) {
        MediaLog.d(TAG, "setItemParamFloatV name = " + caption + ",values = " + coordinates);
        // Only the holder's four-component view is sent, with the count taken from that array.
        float[] values = coordinates.getPosition4f();
        int result = RingRender.itemSetParamfv(sceneHandle, caption, values, values.length);
        MediaLog.d(TAG, "RingRender.itemSetParamfv result = " + result);
    }

    private void applyViewPortParam(String paramName, Coordinates coordinates) {
        String link = LinkBuilderFactory.forType("ViewPort")
                .setExtra(paramName)
                .generateLink();
        setViewPortParam(link, coordinates);
    }

    /**
     * 设置视图窗口
     *
     * @param viewPort 窗口大小
     */
    public void setViewPort(final float[] viewPort) {
        if (viewPort == null) {
            MediaLog.w(TAG, "coordinates = null");
            return;
        }
        // Fewer than four values are rejected and the stored rectangle is kept.
        if (viewPort.length < 4) {
            MediaLog.w(TAG, "coordinates.length < 4");
            return;
        }
        // The whole array is stored, but only its four-component view is pushed.
        this.viewPort.setCoordinates(viewPort, viewPort.length);
        applyViewPortParam("Frame", this.viewPort);
    }

    @Override
    public void setup(final int sceneHandle) {
        MediaLog.d(TAG, "setup sceneHandle = " + sceneHandle);
        this.sceneHandle = sceneHandle;
        // Pushes the stored rectangle again so a freshly loaded scene gets the current viewport.
        // Before any explicit call, that is the 1080 by 1920 default.
        setViewPort(viewPort.getPosition4f());
    }

    @Override
    public void destroy() {
    }
}
