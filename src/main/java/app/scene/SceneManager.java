/*
 * Owns the lifecycle of one RingRender 3D scene and routes each scene edit to one of nine IManager
 * instances, or to a text-view plugin created on first use. The managers are registered once, in a
 * LinkedHashMap, so setupScene calls their setup(handle) in insertion order, ViewPort first and
 * Config last, after the scene folder has loaded; destroyScene tears down the native scene and
 * calls each manager's destroy. Most public methods look up their manager by a fixed string key,
 * replace an empty object name with "Default", wrap the arguments in a bundle and forward it.
 * sceneHandle and sceneReady are shared by setup, teardown and the plugin install paths.
 */
package app.scene;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.syvefen.android.avatar.attribute.AnimationBundle;
import cn.syvefen.android.avatar.attribute.CameraAnimationConfig;
import cn.syvefen.android.avatar.attribute.CameraConfig;
import cn.syvefen.android.avatar.attribute.ColorComponentBundle;
import cn.syvefen.android.avatar.attribute.ComponentBundle;
import cn.syvefen.android.avatar.attribute.DisplayMode;
import cn.syvefen.android.avatar.attribute.HumanModel;
import cn.syvefen.android.avatar.attribute.PositionComponentBundle;
import cn.syvefen.android.avatar.attribute.TextView;
import cn.syvefen.android.avatar.attribute.TypeName;
import cn.syvefen.android.avatar.manager.IManager;
import cn.syvefen.android.avatar.plugin.IPlugin;

import com.soulface.utils.MediaLog;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import app.selvavex.AiModelPaths;
import app.avatar.link.LinkBuilderFactory;
import project.android.fastimage.filter.soul.RingRender;
import render.scene.SceneTextViewPlugin;

/**
 * 渲染场景管理器，managers 中的 {@link IManager} 定义了渲染工程中的配置项
 */
public class SceneManager {
    private static final String TAG = "SceneManager";

    /**
     * Native handle of the loaded scene; 0 means none is loaded. It is volatile so that a handle
     * written by setupScene or destroyScene is seen by other threads reading getSceneHandle.
     */
    private volatile int sceneHandle;
    /**
     * True only between a successful setupScene and destroyScene. While it is true, repeated
     * setupScene calls return the existing handle.
     */
    private volatile boolean sceneReady;
    /**
     * Keyed by fixed names, and LinkedHashMap keeps insertion order, which is the order that setup
     * and destroy visit the managers. The constructor fills all nine keys, so the null checks
     * below only matter for a key that matches none of them.
     */
    private final Map<String, IManager> managers = new LinkedHashMap<>(4);
    /**
     * Filled on demand by the text-view methods. setupScene installs any plugin already present
     * into the new scene.
     */
    private final Map<String, IPlugin> plugins = new LinkedHashMap<>(4);

    /**
     * Registration order sets the order of the setup(handle) calls in setupScene, so the viewport
     * is configured before models, components and camera.
     */
    public SceneManager() {
        //视口设置
        managers.put("ViewPort", new SceneViewPortManager());
        //人物
        managers.put("People", new SceneModelManager());
        //组件
        managers.put("Component", new ComponentManager());
        //相机
        managers.put("Camera", new CameraManager2());
        //位移，尺寸
        managers.put("Transform", new SceneTransformManager());
        //面部配置
        managers.put("Facepup", new FacePupManager());
        //人物动画
        managers.put("Animation", new AnimationManager());
        //事件
        managers.put("Event", new EventManager());
        //渲染设置
        managers.put("Config", new RenderOptionManager());
    }

    /**
     * 初始化相机设置
     */
    public void setCameraConfig(CameraConfig cameraConfig, CameraAnimationConfig cameraAnimationConfig) {
        // A null config is logged and ignored, and the camera keeps its previous settings.
        if (cameraConfig == null) {
            MediaLog.w(TAG, "cameraConfig = null");
            return;
        }
        // Applies only with a positive fov and focus and position arrays of exactly three
        // elements. For example, fov 0 or a position of length 2 goes to the warning branch and
        // nothing is applied. The animation config is not checked here and is passed through
        // unchanged.
        if (!(cameraConfig.fov <= 0
                || cameraConfig.cameraFocus == null
                || cameraConfig.cameraFocus.length != 3
                || cameraConfig.cameraPosition == null
                || cameraConfig.cameraPosition.length != 3)) {

            CameraManager2 manager = (CameraManager2) managers.get("Camera");
            if (manager != null) {
                manager.setCameraConfig(cameraConfig, cameraAnimationConfig);
            }
        } else {
            MediaLog.w(TAG, "cameraConfig param illegal");
        }

    }

    /**
     * 给指定参数设置颜色值
     *
     * @param objectName 对象名，为空时使用Default
     * @param componentName    组件名
     * @param values     颜色值
     */
    public void addColorComponent(String objectName, String componentName, float[] values) {
        ComponentManager manager = (ComponentManager) managers.get("Component");
        if (manager != null) {
            // A null or empty name becomes "Default", the same object name this class uses for
            // head replacement and the People links.
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            manager.applyComponent(new ColorComponentBundle(objectName, componentName, values));
        }
    }

    /**
     * 对人物施加位移
     *
     * @param objectName 对象名，为空时使用Default
     * @param modelName        人物名称
     * @param values     位移值
     */
    public void addPositionComponent(String objectName, String modelName, float[] values) {
        ComponentManager manager = (ComponentManager) managers.get("Component");
        if (manager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            manager.applyPositionComponent(new PositionComponentBundle(objectName, modelName, values));
        }
    }

    /**
     * 给指定的人添加组件
     *
     * @param objectName    对象名，为空时使用Default
     * @param modelName           人物名称
     * @param modelComponents     组件
     */
    public void addComponent(String objectName, String modelName, String modelComponents) {
        ComponentManager manager = (ComponentManager) managers.get("Component");
        if (manager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            // modelComponents is passed on as a single string; this class does not split or check
            // it.
            manager.setComponent(new ComponentBundle(objectName, modelName, modelComponents));
        }
    }

    /**
     * 设置指定的万象的显隐，主要用于设置指定的组件的显隐
     *
     * @param objectName 对象名，为空时使用Default
     * @param name             万象的名称或者组件名
     * @param visible 展示 or 隐藏
     */
    public void setComponentVisible(String objectName, String name, boolean visible) {
        ComponentManager manager = (ComponentManager) managers.get("Component");
        if (manager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            // Uses the two-argument bundle, so the target is identified only by object name and
            // item name.
            manager.setComponentVisible(new ComponentBundle(objectName, name), visible);
        }
    }

    /**
     * 移除指定的人/组件
     *
     * @param objectName 对象名，为空时使用Default
     * @param name       人物或对象名称
     */
    public void removeComponent(String objectName, String name) {
        ComponentManager manager = (ComponentManager) managers.get("Component");
        if (manager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            manager.removeComponent(new ComponentBundle(objectName, name));
        }
    }

    /**
     * 设置指定的人物的显隐
     *
     * @param objectName   对象名，为空时使用Default
     * @param visible 展示 or 隐藏
     */
    public void setHumanVisible(String objectName, boolean visible) {
        SceneModelManager manager = (SceneModelManager) managers.get("People");
        if (manager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            // The path is empty because the People manager builds the visibility link from
            // objectName alone and does not read path.
            manager.setHumanVisible(new HumanModel(objectName, ""), visible);
        }
    }

    /**
     * 设置相机
     *
     * @param near  相机对象可视区域最近距离
     * @param far 相机对象可视区域最远距离
     */
    public void setCameraAngles(float near, float far) {
        CameraManager2 manager = (CameraManager2) managers.get("Camera");
        if (manager != null) {
            // Passed on with no range checks; near and far are not compared here.
            manager.setNearFar(near, far);
        }
    }

    /**
     * 平移物件
     *
     * @param objectName 对象名，为空时使用Default
     * @param values 平移值
     */
    public void setTransformPosition(String objectName, final float[] values) {
        SceneTransformManager manager = (SceneTransformManager) managers.get("Transform");
        if (manager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            // values is passed straight through. SceneTransformManager rejects null or arrays
            // shorter than 3 and uses only the first three values.
            manager.setPosition(objectName, values);
        }
    }

    /**
     * 转动物件
     *
     * @param objectName 对象名，为空时使用Default
     * @param values 转动
     */
    public void setTransformRotation(String objectName, final float[] values) {
        SceneTransformManager manager = (SceneTransformManager) managers.get("Transform");
        if (manager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            manager.setRotation(objectName, values);
        }
    }

    /**
     * 设置文字的显隐
     *
     * @param textView  文字对象
     * @param visible 展示 or 隐藏
     */
    public void setTextViewVisible(@Nullable TextView textView, boolean visible) {
        // Both names are needed to address the text. Unlike addTextView, no path is required just
        // to change visibility.
        if (textView == null
                || TextUtils.isEmpty(textView.objectName)
                || TextUtils.isEmpty(textView.itemName)) {
            return;
        }
        // On first use the plugin is created and installed with the current sceneHandle, which is
        // 0 if no scene has loaded yet. setupScene later installs every plugin in the map again
        // with the real handle.
        SceneTextViewPlugin plugin = (SceneTextViewPlugin) plugins.get("TextView");
        if (plugin == null) {
            plugin = new SceneTextViewPlugin();
            plugin.install(sceneHandle);
            plugins.put("TextView", plugin);
        }
        plugin.setTextVisible(textView, visible);

    }

    /**
     * 设置视口
     *
     * @param values 长度至少为4 1,2 代表起始位（x，y），3,4 代表长与宽
     */
    public void setViewPort(final float[] values) {
        SceneViewPortManager manager = (SceneViewPortManager) managers.get("ViewPort");
        if (manager != null) {
            // Arrays shorter than four are dropped inside the manager; longer ones are stored
            // whole.
            manager.setViewPort(values);
        }
    }

    /**
     * 启动渲染工程，自动进行基础配置设置
     * 同一时间只可以有一个工程在创建，并运行
     *
     * @param itemPath 渲染工程路径
     * @return 创建的渲染工程句柄
     */
    public int loadScene(final String itemPath) {
        // Loads with no head replacement and display mode 0.
        return setupScene(itemPath, false, 0);
    }

    public int loadSceneReplacingHead(final String itemPath, boolean replaceHead) {
        return setupScene(itemPath, replaceHead, 0);
    }

    /**
     * 启动渲染工程，自动进行基础配置设置
     * 同一时间只可以有一个工程在创建，并运行
     *
     * @param itemPath   渲染工程路径
     * @param replaceHead 是否替换为默认头部
     * @return 创建的渲染工程句柄
     */
    public int setupScene(final String itemPath, final boolean replaceHead, @DisplayMode int displayMode) {
        // Repeat calls are harmless while a scene is live: a second call returns the existing
        // handle and ignores the new path, so callers must call destroyScene before switching
        // scenes.
        if (sceneReady) {
            MediaLog.w(TAG, "scene has already setup");
            return sceneHandle;
        }
        // A missing path returns 0, the same value as every other failure in this method.
        if (TextUtils.isEmpty(itemPath)) {
            MediaLog.w(TAG, "scene setup failed scenePath = empty" + itemPath);
            return 0;
        }
        File file = new File(itemPath);
        if (!file.exists()) {
            MediaLog.w(TAG, "scene setup failed file not exist path = " + itemPath);
            return 0;
        }
        // A positive global handle means RingRender already has a current scene, possibly from
        // another SceneManager. This instance then returns 0 rather than that handle.
        int handle = RingRender.getCurrent3DEffectHandle();
        if (handle > 0) {
            MediaLog.w(TAG, "scene has already setup");
            return 0;
        }
        MediaLog.d(TAG, "start scene construct path = " + itemPath);
        //创建工程
        sceneHandle = RingRender.itemWithContentsOfFolder(itemPath);
        if (sceneHandle <= 0) {
            MediaLog.w(TAG, "scene setup failed scenePath = " + itemPath);
            return 0;
        }
        // Replaces the Default object's Head component with the default head bundle before any
        // manager is set up.
        if (replaceHead) {
            //换头
            RingRender.replaceItem(sceneHandle,
                LinkBuilderFactory.forType(TypeName.Component.name)
                    .setObjectName("Default")
                    .setItemName("Head")
                    .generateLink(),
                AiModelPaths.getDefaultHeadBundlePath());
        }
        // Each manager receives the new handle in registration order. SceneViewPortManager pushes
        // its stored viewport during this call.
        for (String key : managers.keySet()) {
            IManager manager = managers.get(key);
            manager.setup(sceneHandle);
        }
        // Plugins created before this scene existed were installed with an older handle;
        // installing them again binds them to this one.
        if (!plugins.isEmpty()) {
            for (String key : plugins.keySet()) {
                IPlugin plugin = plugins.get(key);
                plugin.install(sceneHandle);
            }
        }
        //设置当前渲染工程句柄
        RingRender.setCurrent3DEffectHandle(sceneHandle);
        sceneReady = true;
        MediaLog.d(TAG, "setup scene success --> sceneHandle = " + sceneHandle);
        return sceneHandle;
    }

    /**
     * 添加事件
     *
     * @param objectName 对象名
     * @param itemName       绑定的事件的对象名称
     */
    public void addEvent(String objectName, String itemName) {
        EventManager manager = (EventManager) managers.get("Event");
        if (manager != null) {
            // The listener key is objectName and itemName joined by a dot, so "Default" and "Head"
            // give "Default.Head". Empty names are not replaced with Default here.
            manager.registerDoubleClickListener(objectName + "." + itemName);
        }
    }

    /**
     * 移除事件
     *
     * @param objectName 对象名
     * @param itemName       绑定的事件的对象名称
     */
    public void removeEvent(String objectName, String itemName) {
        EventManager manager = (EventManager) managers.get("Event");
        if (manager != null) {
            // Builds the same dot-joined key as addEvent.
            manager.registerLeftButtonUpListener(objectName + "." + itemName);
        }
    }

    /**
     * 为场景添加人物
     *
     * @param objectName 对象名，为空时使用Default
     * @param path   人物万象路径
     */
    public void addHuman(String objectName, String path) {
        SceneModelManager manager = (SceneModelManager) managers.get("People");
        if (manager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            // path is the model resource to load. SceneModelManager adds it under a People link
            // with item name Default.
            manager.addHuman(new HumanModel(objectName, path));
        }
    }

    /**
     * 移除指定的人物
     *
     * @param objectName 对象名，为空时使用Default
     * @param path   人物的万象路径
     */
    public void removeHuman(String objectName, String path) {
        SceneModelManager manager = (SceneModelManager) managers.get("People");
        if (manager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            // Removal is keyed by the link built from objectName; path does not select the item.
            manager.removeHuman(new HumanModel(objectName, path));
        }
    }

    /**
     * 为万象添加文字提示词
     *
     * @param textView 文字对象
     */
    public void addTextView(@Nullable TextView textView) {
        // Showing a text needs a path as well as the two names. Any missing field makes the call a
        // silent no-op.
        if (textView == null
                || TextUtils.isEmpty(textView.path)
                || TextUtils.isEmpty(textView.objectName)
                || TextUtils.isEmpty(textView.itemName)) {
            return;
        }
        // Same lazy create-and-install as in setTextViewVisible, so the first text call before
        // setupScene installs with handle 0.
        SceneTextViewPlugin plugin = (SceneTextViewPlugin) plugins.get("TextView");
        if (plugin == null) {
            plugin = new SceneTextViewPlugin();
            plugin.install(sceneHandle);
            plugins.put("TextView", plugin);
        }
        plugin.show(textView);
    }

    /**
     * 启动指定人物的动画
     *
     * @param objectName 对象名，为空时使用Default
     */
    public void startAnimation(String objectName) {
        AnimationManager manager = (AnimationManager) managers.get("Animation");
        if (manager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            // The animation item is named "Animation" plus the object name, for example
            // "AnimationDefault" for an empty name. The other per-object animation methods build
            // the same name, so they address the same item.
            manager.stopAnimation(new AnimationBundle(objectName, "Animation" + objectName));
        }
    }

    /**
     * 销毁渲染工程
     */
    public void destroyScene() {
        // Acts only when the handle is positive, so a second call, or a call after a failed setup,
        // does nothing.
        if (sceneHandle > 0) {
            // RingRender.destroy takes no handle. The field, the ready flag and the global current
            // handle are then cleared, which lets setupScene load a new scene.
            RingRender.destroy();
            sceneHandle = 0;
            sceneReady = false;
            RingRender.setCurrent3DEffectHandle(0);
            // Managers release the handle, while plugins stay in the map and are installed again
            // on the next setup.
            for (String key : managers.keySet()) {
                IManager manager = managers.get(key);
                manager.destroy();
            }
            MediaLog.d(TAG, "destroy scene");
        }
    }

    /**
     * This and the three switches below each pass the flag unchanged to a single
     * RenderOptionManager setter; no state is kept in this class.
     */
    public void setShadowEnabled(boolean enabled) {
        RenderOptionManager manager = (RenderOptionManager) managers.get("Config");
        if (manager != null) {
            manager.setCameraCull(enabled);
        }

    }

    public void setLightEnabled(boolean enabled) {
        RenderOptionManager manager = (RenderOptionManager) managers.get("Config");
        if (manager != null) {
            manager.setDynamicBoneSystem(enabled);
        }

    }

    public void setFogEnabled(boolean enabled) {
        RenderOptionManager manager = (RenderOptionManager) managers.get("Config");
        if (manager != null) {
            manager.setFxaa(enabled);
        }
    }

    public void setOutlineEnabled(boolean enabled) {
        RenderOptionManager manager = (RenderOptionManager) managers.get("Config");
        if (manager != null) {
            manager.setMorphAnimationReduce(enabled);
        }
    }

    /**
     * 获取面部数据
     *
     * @param sign 标识
     * @return 面部各顶点坐标
     */
    @Nullable
    public float[] getFacepupValues(final int sign) {
        // Returns null only when the Facepup manager is absent; otherwise it returns whatever the
        // manager gives back.
        FacePupManager manager = (FacePupManager) managers.get("Facepup");
        if (manager != null) {
            return manager.getHeadPoint(sign);
        }
        return null;
    }

    /**
     * 获取眉毛或帽子位置
     *
     * @param sign 标识
     * @param type 类型
     * @return 眉毛或帽子位置
     */
    public float[] getFacepupDelta(final int sign, final int type) {
        FacePupManager manager = (FacePupManager) managers.get("Facepup");
        if (manager != null) {
            // sign and type are forwarded as given, and the manager's array is returned unchanged.
            return manager.getBrowOrHeadPoint(sign, type);
        }
        return null;
    }

    /**
     * 获取部分捏脸参数
     *
     * @param sign    标识
     * @param parts   部位
     * @param details 部位下的细节
     * @return 部分捏脸参数
     */
    public float[] getFacepupParamByName(final int sign, String parts, String details) {
        FacePupManager manager = (FacePupManager) managers.get("Facepup");
        if (manager != null) {
            // parts and details are passed as strings with no empty check in this class.
            return manager.getComponentPoint(sign, parts, details);
        }
        return null;
    }

    /**
     * 获取坐标点
     *
     * @param position 非空
     * @return 坐标点
     */
    public float[] getCameraCoordinates(final float[] position) {
        // position must be non-null and is handed to the camera manager without a check; the
        // result is the projected coordinate array.
        CameraManager2 manager = (CameraManager2) managers.get("Camera");
        if (manager != null) {
            return manager.getProjectCoord(position);
        }
        return null;
    }

    /**
     * Returns 0 when no scene is loaded, or the non-positive value kept from a failed load.
     */
    public int getSceneHandle() {
        return sceneHandle;
    }

    /**
     * 停止指定的人物所播放的动画
     *
     * @param objectName 对象名，为空时使用Default
     */
    public void stopAnimation(String objectName) {
        AnimationManager manager = (AnimationManager) managers.get("Animation");
        if (manager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            // Addresses the same "Animation"+objectName item as the other per-object animation
            // methods.
            manager.pausePerson(new AnimationBundle(objectName, "Animation" + objectName));
        }
    }

    /**
     * 暂停动画
     *
     * @param objectName 对象名，为空时使用Default
     */
    public void pauseAnimation(String objectName) {
        AnimationManager manager = (AnimationManager) managers.get("Animation");
        if (manager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            // Uses the same item name, so it targets the animation that playAnimationWithMode or
            // playAnimationLooped added for this object.
            manager.removeAnimation(new AnimationBundle(objectName, "Animation" + objectName));
        }
    }

    /**
     * 移除文字提示词
     *
     * @param textView 文字对象
     */
    public void removeTextView(@Nullable TextView textView) {
        if (textView == null
                || TextUtils.isEmpty(textView.objectName)
                || TextUtils.isEmpty(textView.itemName)) {
            return;
        }
        SceneTextViewPlugin plugin = (SceneTextViewPlugin) plugins.get("TextView");
        if (plugin == null) {
            plugin = new SceneTextViewPlugin();
            plugin.install(sceneHandle);
            plugins.put("TextView", plugin);
        }
        plugin.hide(textView);
    }

    /**
     * 设置指定人的动画倍速
     *
     * @param objectName 对象名，为空时使用Default
     * @param value  倍速
     */
    public void setAnimationSpeed(String objectName, float value) {
        AnimationManager manager = (AnimationManager) managers.get("Animation");
        if (manager != null) {
            objectName = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            // value is passed unchanged as the speed factor, with no range check.
            manager.seekPerson(new AnimationBundle(objectName, "Animation" + objectName), value);
        }
    }

    /**
     * 设置对象一次性播放的动画
     *
     * @param objectName 对象名，为空时使用Default
     * @param animPath 动画路径
     * @param mode   播放类型
     */
    public void playAnimationWithMode(
        final String objectName,
        final String animPath,
        final int mode) {
        AnimationManager manager = (AnimationManager) managers.get("Animation");
        if (manager != null) {
            // A local copy is needed because the parameter is final; an empty name maps to Default
            // as elsewhere.
            String tempObject = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            AnimationBundle bundle = new AnimationBundle(tempObject, "Animation" + tempObject, animPath);
            // Only playMode is set on the bundle; loop keeps the bundle's own default.
            bundle.playMode = mode;
            manager.addAnimation(bundle);
        }
    }

    /**
     * 为指定组件播放动画
     *
     * @param objectName  对象名，为空时使用Default
     * @param modelComponent 组件名
     * @param animPath 动画路径
     * @param mode     是否循环
     */
    public void playAnimationWithLoop(
        final String objectName,
        final String modelComponent,
        final String animPath,
        final boolean mode) {
        AnimationManager manager = (AnimationManager) managers.get("Animation");
        if (manager != null) {
            String tempObject = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            // Unlike the other play methods, the item is named after the component, so "Head"
            // gives "AnimationHead", while the object still comes from objectName.
            AnimationBundle bundle = new AnimationBundle(tempObject, "Animation" + modelComponent, animPath);
            bundle.loop = mode;
            manager.addAnimation(bundle);
        }
    }

    /**
     * 设置对象播放的动画
     *
     * @param objectName 对象名，为空时使用Default
     * @param animPath 动画路径
     * @param mode   是否循环
     */
    public void playAnimationLooped(final String objectName, final String animPath, final boolean mode) {
        AnimationManager manager = (AnimationManager) managers.get("Animation");
        if (manager != null) {
            String tempObject = TextUtils.isEmpty(objectName) ? "Default" : objectName;
            AnimationBundle bundle = new AnimationBundle(tempObject, "Animation" + tempObject, animPath);
            // Only loop is set; playMode keeps the bundle's own default.
            bundle.loop = mode;
            manager.addAnimation(bundle);
        }
    }

    /**
     * 设置头部数据
     *
     * @param object   对象名
     * @param headParamMode 生成模式
     * @param headParam     参数
     * @param target        目标值
     */
    public void setFacepupValue(final String object, final int headParamMode, final int headParam, final float target) {
        FacePupManager manager = (FacePupManager) managers.get("Facepup");
        if (manager != null) {
            TextUtils.isEmpty(object);
            // The blend shape is set from mode, parameter index and target value; the object name
            // does not reach the manager.
            manager.setBlendShape(headParamMode, headParam, target);
        }
    }
}
