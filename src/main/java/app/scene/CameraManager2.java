/*
 * Controls the scene's default camera through RingRender. setup stores the scene handle and adds
 * an animated camera item with no file. setCameraConfig then either writes the new position, focus
 * and fov straight to the static camera, or, when an animation config is given, builds a
 * two-keyframe animation from the stored config to the new one and starts it. The stored config is
 * replaced only after applying, because the animated path reads it as the start frame. Near and
 * far planes are written through fixed keys and kept in fields.
 */
package app.scene;

import cn.syvefen.android.avatar.attribute.CameraAnimationConfig;
import cn.syvefen.android.avatar.attribute.CameraConfig;
import cn.syvefen.android.avatar.attribute.TypeName;
import cn.syvefen.android.avatar.manager.IManager;

import com.soulface.utils.MediaLog;

import java.util.Arrays;

import app.avatar.link.LinkBuilderFactory;
import project.android.fastimage.filter.soul.RingRender;

public class CameraManager2 implements IManager {

    private static final String TAG = "SceneCameraManager";

    /**
     * The starting camera sits 2000 units along z and looks at the origin.
     */
    private static final float[] defaultPosition = new float[]{0.0f, 0.0f, 2000.0f};
    private static final float[] defaultFocus = new float[]{0.0f, 0.0f, 0.0f};

    private int sceneHandle;

    // 当前相机的配置
    private CameraConfig cameraConfig =
            new CameraConfig(defaultPosition, defaultFocus, 0.785f);

    /**
     * Last values passed to setNearFar.
     */
    private float nearFlat;
    private float farFlat;

    /**
     * 向场景添加默认相机item
     */
    private void addCameraItem() {
        // The item is added with an empty path, so it loads no file. Its frames, times and play
        // state are written later by applyCameraConfig.
        String key = LinkBuilderFactory.forType(TypeName.Animation.name)
                .setObjectName("Camera")
                .setItemName("TalvaFenDefault")
                .generateLink();

        MediaLog.d(TAG, "addAnimationItem key = " + key);

        int result = RingRender.addItem(sceneHandle, key, "");

        MediaLog.d(TAG, "addAnimationItem result = " + (result > 0 ? "success" : "failed"));
    }

    private void applyCameraConfig(CameraConfig cameraConfig, CameraAnimationConfig animationConfig) {
        // Only the nullness of animationConfig is checked; none of its fields are read here.
        if (animationConfig != null) {

            // Two frames: frame 0 is the old config held in the field, and frame 1 is the new
            // config passed in.
            setItemParamFloat(LinkBuilderFactory.forType(TypeName.Animation.name)
                    .setObjectName("Camera")
                    .setItemName("TalvaFenDefault")
                    .setExtra("FrameCount")
                    .generateLink(), 2.0f);

            // Six floats, the old xyz followed by the new xyz. For example, moving from (0,0,2000)
            // to (0,100,1500) writes [0,0,2000,0,100,1500]. Both position arrays need at least
            // three elements.
            setItemParamFloatArray(LinkBuilderFactory.forType(TypeName.Animation.name)
                    .setObjectName("Camera")
                    .setItemName("TalvaFenDefault")
                    .setExtra("Position0")
                    .generateLink(), new float[]{
                    this.cameraConfig.cameraPosition[0],
                    this.cameraConfig.cameraPosition[1],
                    this.cameraConfig.cameraPosition[2],
                    cameraConfig.cameraPosition[0],
                    cameraConfig.cameraPosition[1],
                    cameraConfig.cameraPosition[2]});

            setItemParamFloatArray(LinkBuilderFactory.forType(TypeName.Animation.name)
                    .setObjectName("Camera")
                    .setItemName("TalvaFenDefault")
                    .setExtra("Focus0")
                    .generateLink(), new float[]{
                    this.cameraConfig.cameraFocus[0],
                    this.cameraConfig.cameraFocus[1],
                    this.cameraConfig.cameraFocus[2],
                    cameraConfig.cameraFocus[0],
                    cameraConfig.cameraFocus[1],
                    cameraConfig.cameraFocus[2]});
            setItemParamFloatArray(LinkBuilderFactory.forType(TypeName.Animation.name)
                    .setObjectName("Camera")
                    .setItemName("TalvaFenDefault")
                    .setExtra("Fov0")
                    .generateLink(), new float[]{
                    this.cameraConfig.fov,
                    cameraConfig.fov
            });
            // Keyframe times are fixed at 0 and 300, so every animated move spans the same 300
            // time units whatever animationConfig holds.
            setItemParamFloatArray(LinkBuilderFactory.forType(TypeName.Animation.name)
                    .setObjectName("Camera")
                    .setItemName("TalvaFenDefault")
                    .setExtra("KeyFrameTime0")
                    .generateLink(), new float[]{0.0f, 300});

            // Playing is set to 1 only after all frames are written, so the animation starts with
            // complete data; PlayMode is set to 2.
            setItemParamFloat(LinkBuilderFactory.forType(TypeName.Animation.name)
                    .setObjectName("Camera")
                    .setItemName("TalvaFenDefault")
                    .setExtra("Playing")
                    .generateLink(), 1f);
            setItemParamFloat(LinkBuilderFactory.forType(TypeName.Animation.name)
                    .setObjectName("Camera")
                    .setItemName("TalvaFenDefault")
                    .setExtra("PlayMode")
                    .generateLink(), 2f);
        } else {
            //相机参数位置，和目标点
            setItemParamFloatArray(LinkBuilderFactory.forType("Camera")
                    .setObjectName("Default")
                    .setItemName("Default")
                    .setExtra("Position")
                    .generateLink(), cameraConfig.cameraPosition);

            setItemParamFloatArray(LinkBuilderFactory.forType("Camera")
                    .setObjectName("Default")
                    .setItemName("Default")
                    .setExtra("Focus")
                    .generateLink(), cameraConfig.cameraFocus);

            setItemParamFloatArray(LinkBuilderFactory.forType("Camera")
                    .setObjectName("Default")
                    .setItemName("Default")
                    .setExtra("Fov")
                    .generateLink(), new float[]{cameraConfig.fov});
        }
    }

    /**
     * Logs whether the write succeeded but does not report failure to the caller.
     */
    private void setItemParamFloat(String name, float values) {
        MediaLog.d(TAG, "setItemParamFloatV name = " + name + ",value = " + values);
        int result = RingRender.itemSetParamf(sceneHandle, name, values);
        MediaLog.d(TAG, "RingRender.itemSetParamfv result = " + (result > 0 ? "success" : "failed"));
    }

    private void setItemParamFloatArray(String name, float[] values) {
        MediaLog.d(TAG, "setItemParamFloatV name = " + name + ",values = " + Arrays.toString(values));
        // The array length is passed as the count, so the renderer receives exactly values.length
        // floats.
        int result = RingRender.itemSetParamfv(sceneHandle, name, values, values.length);
        MediaLog.d(TAG, "RingRender.itemSetParamfv result = " + (result > 0 ? "success" : "failed"));
    }

    /**
     * Fills the caller's array from the ProjectCoord parameter and returns that same array. The
     * caller chooses its size, and the return code is not checked.
     */
    public float[] getProjectCoord(float[] coordValue) {
        String key = LinkBuilderFactory.forType(TypeName.Camera.name)
                .setObjectName("Default")
                .setItemName("Default")
                .setExtra("ProjectCoord")
                .generateLink();
        RingRender.itemGetParamfv(sceneHandle, key, coordValue, coordValue.length);
        return coordValue;
    }

    @Override
    public void setup(int sceneHandle) {
        MediaLog.d(TAG, "setup sceneHandle = " + sceneHandle);
        this.sceneHandle = sceneHandle;
        addCameraItem();
    }

    @Override
    public void destroy() {
    }

    /**
     * Applying before assigning lets the animated path use the previous config as its start frame.
     * Swapping these two lines would animate from the new config to itself.
     */
    public void setCameraConfig(CameraConfig cameraConfig, CameraAnimationConfig animationConfig) {
        applyCameraConfig(cameraConfig, animationConfig);
        this.cameraConfig = cameraConfig;
    }

    public void setNearFar(float nearFlat,float farFlat){
        // The keys are literal strings rather than LinkBuilderFactory output, and each write sends
        // a single float.
        RingRender.itemSetParamfv(sceneHandle, "3D.Camera.Default.Default.NearFlat", new float[]{nearFlat}, 1);
        RingRender.itemSetParamfv(sceneHandle, "3D.Camera.Default.Default.FarFlat", new float[]{farFlat}, 1);
        this.nearFlat = nearFlat;
        this.farFlat = farFlat;
    }
}
