/*
 * Face-sculpting helper that reads point coordinates from the head, brows or other component items
 * and writes blend-shape weights to the head or brows, all through RingRender on the handle set by
 * setup. Point readers build a key ending in PointPosition or BonePosition plus the index, and
 * return a new three-float array that the renderer fills in. Blend-shape writes reuse the
 * pointBuffer field for the index and weight pair.
 */
package app.scene;

import cn.syvefen.android.avatar.manager.IManager;

import com.soulface.utils.MediaLog;

import project.android.fastimage.filter.soul.AvatarFacePupComponentType;
import project.android.fastimage.filter.soul.RingRender;

import app.avatar.link.LinkBuilderFactory;

/**
 * 场景捏脸管理器
 */
public class FacePupManager implements IManager {

    private static final String TAG = "SceneFacePupManager";

    private int sceneHandle;

    // blendShape的索引和值
    private final float[] pointBuffer = new float[2];

    //获取头部坐标
    private float[] fetchHeadPoint(int pointIndex) {
        // A new array is made on each call, so callers may keep it. If the renderer writes
        // nothing, the caller gets zeros.
        float[] values = new float[3];
        String key = LinkBuilderFactory.forType("Component")
                .setObjectName("Default")
                .setItemName("Head")
                .setExtra("PointPosition" + pointIndex)
                .generateLink();
        MediaLog.d(TAG, "getPointCoordinates key = " + key);
        // The result is only logged, and the array is returned either way.
        int result = RingRender.itemGetParamfv(sceneHandle, key, values, values.length);
        MediaLog.d(TAG, "getPointCoordinates result = " + (result > 0 ? "success" : "failed"));
        return values;
    }

    //获取眉毛或头部坐标
    private float[] fetchBrowOrHeadPoint(int pointIndex, int blendShapeType) {
        float[] values = new float[3];
        String key = LinkBuilderFactory.forType("Component")
                .setObjectName("Default")
                .setItemName(blendShapeType == AvatarFacePupComponentType.AVATAR_BLEND_SHAPE_TYPE_EYEBROW.ordinal() ? "Brows" : "Head")
                .setExtra("PointPosition" + pointIndex)
                .generateLink();
        // Unlike the other readers, this one neither logs nor inspects the result.
        RingRender.itemGetParamfv(sceneHandle, key, values, values.length);
        return values;
    }

    //获取分层相应坐标
    private float[] fetchComponentPoint(int pointIndex, String componentName, String pointName) {
        float[] values = new float[3];
        String key;
        // The "Body" point name reads a bone instead of a mesh point. For example, index 5 on Body
        // uses the extra BonePosition5.
        if ("Body".equals(pointName)) {
            key = LinkBuilderFactory.forType("Component")
                    .setObjectName(componentName)
                    .setItemName(pointName)
                    .setExtra("BonePosition" + pointIndex)
                    .generateLink();
        } else {
            key = LinkBuilderFactory.forType("Component")
                    .setObjectName(componentName)
                    .setItemName(pointName)
                    .setExtra("PointPosition" + pointIndex)
                    .generateLink();
        }
        MediaLog.d(TAG, "getPointCoordinates key = " + key);
        int result = RingRender.itemGetParamfv(sceneHandle, key, values, values.length);
        MediaLog.d(TAG, "getPointCoordinates result = " + (result > 0 ? "success" : "failed"));
        return values;
    }

    private void applyBlendShape(int blendShapeType, int blendShapeIndex, float value) {
        // The index is sent as a float beside the weight. For example, index 3 with weight 0.5
        // sends [3.0, 0.5].
        pointBuffer[0] = blendShapeIndex;
        pointBuffer[1] = value;
        String key;
        // Uses the same Brows-or-Head choice as fetchBrowOrHeadPoint.
        if (blendShapeType == AvatarFacePupComponentType.AVATAR_BLEND_SHAPE_TYPE_EYEBROW.ordinal()) {
            key = LinkBuilderFactory.forType("Component")
                    .setObjectName("Default")
                    .setItemName("Brows")
                    .setExtra("BlendShape")
                    .generateLink();
        } else {
            key = LinkBuilderFactory.forType("Component")
                    .setObjectName("Default")
                    .setItemName("Head")
                    .setExtra("BlendShape")
                    .generateLink();
        }
        MediaLog.d(TAG, "setValue key = " + key + ", blendShape index = " + blendShapeIndex + ",value = " + value);
        int result = RingRender.itemSetParamfv(sceneHandle, key, pointBuffer, pointBuffer.length);
        MediaLog.d(TAG, "setValue result = " + (result > 0 ? "success" : "failed"));
    }

    @Override
    public void setup(int sceneHandle) {
        MediaLog.d(TAG, "setup sceneHandle = " + sceneHandle);
        this.sceneHandle = sceneHandle;
    }

    public float[] getHeadPoint(int pointIndex) {
        return fetchHeadPoint(pointIndex);
    }

    public float[] getBrowOrHeadPoint(int pointIndex, int blendShapeType) {
        return fetchBrowOrHeadPoint(pointIndex, blendShapeType);
    }

    public float[] getComponentPoint(int pointIndex, String componentName, String pointName) {
        return fetchComponentPoint(pointIndex, componentName, pointName);
    }

    public void setBlendShape(int blendShapeType, int blendShapeIndex, float value) {
        applyBlendShape(blendShapeType, blendShapeIndex, value);
    }

    @Override
    public void destroy() {

    }
}
