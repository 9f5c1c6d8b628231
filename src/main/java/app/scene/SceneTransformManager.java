/*
 * Applies position and rotation for a named object to the RingRender scene. There is one reusable
 * Coordinates holder per parameter. Each call writes the object name and the first three values
 * into that holder. applyCoordinates then builds a Transform link with the holder's paramName as
 * extra and writes the floats. The holders are shared across objects, so each call overwrites the
 * name and values left by the previous one.
 */
package app.scene;

import cn.syvefen.android.avatar.attribute.Coordinates;
import cn.syvefen.android.avatar.manager.IManager;

import com.soulface.utils.MediaLog;

import java.util.Arrays;

import app.avatar.link.LinkBuilderFactory;
import project.android.fastimage.filter.soul.RingRender;

/**
 * Desc 位移管理器
 *
 */
public class SceneTransformManager implements IManager {
    private static final String TAG = "SceneTransformManager";

    /**
     * Loaded into the holders at construction; setup does not send them to the scene.
     */
    private static final float[] DEFAULT_POSITION = {0, 0, 0};
    private static final float[] DEFAULT_SCALE = {1, 1, 1};
    private static final float[] DEFAULT_ROTATION = {0, 0, 0};

    private final Coordinates position = new Coordinates("Position");
    private final Coordinates rotation = new Coordinates("Rotation");
    private final Coordinates scale = new Coordinates("Scale");
    /**
     * Stays 0 until setup, and destroy does not reset it.
     */
    private int sceneHandle;

    public SceneTransformManager() {
        position.setCoordinates(DEFAULT_POSITION, DEFAULT_POSITION.length);
        scale.setCoordinates(DEFAULT_SCALE, DEFAULT_SCALE.length);
        rotation.setCoordinates(DEFAULT_ROTATION, DEFAULT_ROTATION.length);
    }

    /**
     * Needs at least three values. Extra values are accepted and ignored, so {1, 2, 3, 4} applies
     * 1, 2, 3.
     */
    private boolean isValidCoordinates(float[] coordinate) {
        if (coordinate == null) {
            MediaLog.w(TAG, "coordinates = null");
            return false;
        }
        if (coordinate.length < 3) {
            MediaLog.w(TAG, "coordinates.length < 3");
            return false;
        }
        return true;
    }

    private void setItemParamFloats(String caption, float[] values) {
        MediaLog.d(TAG, "setItemParamFloatV name = " + caption + ",values = " + Arrays.toString(values));
        // The count comes from the array itself, so it always matches what is sent.
        int result = RingRender.itemSetParamfv(sceneHandle, caption, values, values.length);
        MediaLog.d(TAG, "RingRender.itemSetParamfv result = " + (result > 0 ? "success" : "failed"));
    }

    private void applyCoordinates(Coordinates coordinates) {
        String caption = LinkBuilderFactory.forType("Transform")
                .setObjectName(coordinates.getObjectName())
                .setItemName("Default")
                .setExtra(coordinates.paramName)
                .generateLink();
        // Sends the holder's three-component view, whatever length the caller passed.
        setItemParamFloats(caption, coordinates.getPosition3f());
    }

    /**
     * 设置物件坐标
     *
     * @param objectName 对象名
     * @param values 移动的坐标
     */
    public void setPosition(String objectName, float[] values) {
        if (isValidCoordinates(values)) {
            position.setObjectName(objectName);
            // Copies three values into the holder; the length was checked above.
            position.setCoordinates(values, 3);
            applyCoordinates(position);
        }
    }

    /**
     * 设置物件旋转
     *
     * @param objectName 对象名
     * @param values 旋转参数
     */
    public void setRotation(String objectName, float[] values) {
        if (isValidCoordinates(values)) {
            rotation.setObjectName(objectName);
            rotation.setCoordinates(values, 3);
            applyCoordinates(rotation);
        }
    }

    @Override
    public void setup(final int sceneHandle) {
        MediaLog.d(TAG, "setup sceneHandle = " + sceneHandle);
        this.sceneHandle = sceneHandle;
    }

    @Override
    public void destroy() {
    }
}
