/*
 * Builds and drives a 3D avatar scene through a SceneManager engine and a BaseSceneRenderer.
 * Public methods record state on this object and queue work on the renderer, and private loaders
 * then add humans, part bundles, colors, animations, sub-models and text panels to the engine.
 * loadScene, or startScene after exitScene, stores the SceneModel once per load cycle and queues
 * loadSceneResources. That task registers the RenderBridge handlers and builds the main character
 * "Default", ground, vision, billboard, soul IP, sky box and light, while friends and group
 * members arrive later through addFriend and loadGroupModel, guarded by loaded flags. Camera
 * changes that go through setCameraConfig store a config whose name ("Scene_…" or "Entity_<id>")
 * decides which people, panels and billboard are visible; onSurfaceDestroy clears caches and flags
 * so the next load rebuilds everything.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.syvefen.android.avatar.attribute.CameraAnimationConfig;
import cn.syvefen.android.avatar.attribute.CameraConfig;
import cn.syvefen.android.avatar.attribute.GroupInfoTitleTextView;
import cn.syvefen.android.avatar.attribute.TextView;
import cn.syvefen.android.avatar.attribute.UserInfoTextView;
import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.renderbridge.Message;
import cn.syvefen.android.renderbridge.RenderBridge;
import cn.syvefen.lib.sensetime.ui.SceneType;

import com.soulface.pta.entity.AvatarAnimation;
import com.soulface.pta.entity.AvatarFriendModel;
import com.soulface.pta.entity.AvatarGroupModel;
import com.soulface.pta.entity.AvatarPTA;
import com.soulface.pta.entity.AvatarUserInfo;
import com.soulface.pta.entity.SceneModel;
import com.soulface.pta.entity.SceneRingIP;
import com.soulface.pta.entity.SubSceneModel;
import com.soulface.utils.BitmapUtils;
import com.soulface.utils.MediaLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.scene.SceneManager;

import app.util2.DisplayUtils;
import app.util2.CollectionUtils;

import project.android.fastimage.filter.soul.AvatarComponentColorType;
import project.android.fastimage.filter.soul.AvatarComponentType;
import project.android.fastimage.filter.soul.RingRender;

/**
 * Avatar 场景渲染控制
 */
public class AvatarScene implements BaseSceneRenderer.OnSurfaceDestroyListener {

    /**
     * 渲染
     */
    protected BaseSceneRenderer renderer;

    /**
     * 资源路径
     */
    protected String resourcePath;
    /**
     * 当前页面的人物模型
     */
    private AvatarPTA currentPerson;
    /**
     * 渲染引擎封装
     */
    protected final SceneManager engine = new SceneManager();
    /**
     * Read in loadSceneResources: only the value 0 adds the soul billboard and the soul IP, so it
     * has to be set before the scene resources task runs.
     */
    private int renderMode;
    /**
     * The last Y rotation in radians given to setVerticalOffset; loadMainPersonScene applies it
     * again when it is non-zero, so the rotation survives reloading the main person.
     */
    private float verticalOffset;

    /**
     * 包含了人物模型、灵魂IP、背景、灯光等信息
     */
    private volatile SceneModel sceneModel;
    /**
     * 相机相关配置
     */
    private volatile CameraConfig cameraConfig;

    /**
     * Main-looper handler for listener callbacks and for the delayed camera-finished notice;
     * exitScene drops everything still pending on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 场景事件监听
     */
    private OnEventListener eventListener;
    /**
     * 组件加载监听
     */
    private OnComponentLoaded componentLoadedListener;
    /**
     * 场景是否已加载
     */
    private volatile boolean sceneLoaded;
    /**
     * 文字面板及其可见状态
     */
    private final Map<TextView, Boolean> textViewVisibility = new HashMap<>();
    /**
     * 主人物相关面板是否显示
     */
    private volatile boolean defaultVisible = true;
    /**
     * 子模型缓存
     */
    private final Map<String, List<SubSceneModel>> subModelCache = new HashMap<>(10);
    /**
     * 面板是否已显示过
     */
    private boolean visibilityApplied = false;
    /**
     * 是否是全屏
     */
    protected final boolean fullScreen;

    public AvatarScene(GLTextureView textureView, boolean fullScreen) {
        this.fullScreen = fullScreen;
        // The renderer has to exist before the texture size and the destroy listener can be set on
        // it, so it is created first.
        createRenderer(textureView);
        if (!fullScreen) {
            // A non-fullscreen scene gets a texture 1080 wide whose height keeps the real screen
            // ratio: a 1080x2340 screen gives 2340/1080*1080 = 2340, a 720x1600 screen gives
            // 1600/720*1080 = 2400. Fullscreen keeps the renderer's own size.
            renderer.setTextureSize(1080, (int) (DisplayUtils.getRealScreenHeight() * 1.0d / DisplayUtils.getRealScreenWidth() * 1080));
        }
        renderer.setSurfaceDestroyListener(this);
    }

    /**
     * 移动相机到预设角度 6，可选重置主人物旋转
     */
    private void moveCameraToPreset6(boolean animate, boolean needReset) {
        // A null animation config makes the engine jump to the preset; a new CameraAnimationConfig
        // makes it ease there. Every moveCameraToPreset method and applyCameraConfig use this
        // pattern.
        CameraAnimationConfig cameraAnimation = null;
        if (animate) {
            cameraAnimation = new CameraAnimationConfig();
        }
        // Presets 6, 10 and 13 pass 500 as the first camera angle value and presets 5 and 8 pass
        // 5000; all of them pass 200000.
        engine.setCameraAngles(500f, 200000f);
        // These preset moves call the engine directly, so the cameraConfig field, whose name
        // drives all visibility decisions, keeps its previous value.
        engine.setCameraConfig(CameraPresets.SCENE_CONFIGS[6], cameraAnimation);
        // Resetting sets the main character "Default" back to zero rotation; presets 8 and 13
        // always reset, preset 10 never does.
        if (needReset) {
            engine.setTransformRotation("Default", new float[]{0, 0, 0});
        }
    }

    /**
     * 移动相机到预设角度 5，可选重置主人物旋转
     */
    private void moveCameraToPreset5(boolean animate, boolean needReset) {
        CameraAnimationConfig cameraAnimation = null;
        if (animate) {
            cameraAnimation = new CameraAnimationConfig();
        }
        engine.setCameraAngles(5000f, 200000f);
        engine.setCameraConfig(CameraPresets.SCENE_CONFIGS[5], cameraAnimation);
        if (needReset) {
            engine.setTransformRotation("Default", new float[]{0, 0, 0});
        }
    }

    /**
     * 移动相机到预设角度 8，并重置主人物旋转
     */
    private void moveCameraToPreset8(boolean animate) {
        CameraAnimationConfig cameraAnimation = null;
        if (animate) {
            cameraAnimation = new CameraAnimationConfig();
        }
        engine.setCameraAngles(5000f, 200000f);
        engine.setCameraConfig(CameraPresets.SCENE_CONFIGS[8], cameraAnimation);
        engine.setTransformRotation("Default", new float[]{0, 0, 0});
    }

    /**
     * 移动相机到预设角度 10
     */
    private void moveCameraToPreset10(boolean animate) {
        CameraAnimationConfig cameraAnimation = null;
        if (animate) {
            cameraAnimation = new CameraAnimationConfig();
        }
        engine.setCameraAngles(500f, 200000f);
        engine.setCameraConfig(CameraPresets.SCENE_CONFIGS[10], cameraAnimation);
    }

    /**
     * 移动相机到预设角度 13
     *
     * @param animate 是否带缓动
     */
    private void moveCameraToPreset13(boolean animate) {
        CameraAnimationConfig cameraAnimation = null;
        if (animate) {
            cameraAnimation = new CameraAnimationConfig();
        }
        engine.setCameraAngles(500f, 200000f);
        engine.setCameraConfig(CameraPresets.SCENE_CONFIGS[13], cameraAnimation);
        // 切换相机时，旋转方向重置为初始状态
        engine.setTransformRotation("Default", new float[]{0, 0, 0});
    }

    /**
     * 根据当前相机配置刷新面板、人物和灵魂牌的显示
     */
    private void refreshCameraForScene() {
        // Visibility depends only on the config name, and a missing config or empty name changes
        // nothing. It runs right after a non-animated camera change and when the engine reports a
        // finished camera animation.
        if (cameraConfig == null || TextUtils.isEmpty(cameraConfig.name)) {
            return;
        }
        // First and second screens show all people, panels and billboard but hide the vision edge;
        // the half screen shows only "Default"; the third screen shows people, billboard and
        // vision. Any other "Scene" name only hides the panels.
        if (cameraConfig.name.contains("Scene")) {
            if ("Scene_First_Screen".equals(cameraConfig.name) ||
                    "Scene_Second_Screen".equals(cameraConfig.name)) {
                showSceneTextViews();
                setAllPersonsVisible(true);
                setSoulBillboardVisible(true);
                setVisionVisible(false);
            } else {
                hideSceneTextViews();
                if ("Scene_Half_Screen".equals(cameraConfig.name)) {
                    showOnlyPerson("Default");
                    setSoulBillboardVisible(false);
                    setVisionVisible(false);
                } else if ("Scene_Third_Screen".equals(cameraConfig.name)) {
                    setAllPersonsVisible(true);
                    setSoulBillboardVisible(true);
                    setVisionVisible(true);
                }
            }
        } else if (cameraConfig.name.contains("Entity")) {
            hideSceneTextViews();
            setSoulBillboardVisible(false);
            setVisionVisible(false);
            // The entity id is everything after the last underscore, so "Entity_Default" gives
            // "Default"; an id that itself contains '_' yields only its last segment here.
            int idx = cameraConfig.name.lastIndexOf("_");
            String id = cameraConfig.name.substring(idx + 1);
            showOnlyPerson(id);
        }
    }

    /**
     * 边缘视野显示
     */
    private void setVisionVisible(boolean visible) {
        engine.setComponentVisible("Scene", "Vision", visible);
    }

    /**
     * 加载场景并设置视口
     */
    private void initializeRendering() {
        // Runs as the renderer's ready callback after a resource path is set. A positive item id
        // counts as a loaded scene, and only then is the viewport set from the texture size and
        // gesture handling turned on for a SceneGLTextureView.
        int itemId = engine.loadSceneReplacingHead(resourcePath, fullScreen);
        renderer.setItemId(itemId);
        if (itemId > 0) {
            engine.setViewPort(new float[]{0, 0, renderer.textureHeight, renderer.textureWidth});
            if (renderer.textureView instanceof SceneGLTextureView) {
                ((SceneGLTextureView) renderer.textureView).setCanDealGesture(true);
            }
        }
    }

    /**
     * 注销底层回调
     */
    private void unregisterRenderHandlers() {
        // Mirrors registerRenderHandlers; onSurfaceDestroy calls it so a destroyed scene receives
        // no more mouse or animation messages.
        RenderBridge.getInstance().unRegisterHandler("Scene_Event_Mouse");
        RenderBridge.getInstance().unRegisterHandler("Scene_Animation_Finished");
    }

    /**
     * 添加好友模型、位置、动画等
     */
    private void loadFriendPerson(AvatarPTA friend) {
        // The friend is looked up by equals in the model's list and the stored instance is used,
        // so a friend that is not in the list, such as one turned away by the seven-friend cap in
        // addFriend, is never loaded. The loaded flag makes repeated calls load each friend once
        // until resetPersonLoadState clears it.
        int idx = sceneModel.friendModel.friends.indexOf(friend);
        if (idx >= 0) {
            friend = sceneModel.friendModel.friends.get(idx);
            if (!friend.isHasLoaded()) {
                if (componentLoadedListener != null) {
                    AvatarPTA finalFriend = friend;
                    // Start and finish notices carry the friend's index and go to the main looper;
                    // the model and panel loading runs in this task between the two posts.
                    mainHandler.post(() -> notifyPersonLoadStart(finalFriend));
                }
                loadPersonModel(friend, true);
                loadPersonTextViews(friend);
                if (componentLoadedListener != null) {
                    AvatarPTA finalFriend1 = friend;
                    mainHandler.post(() -> notifyPersonLoadFinish(finalFriend1));
                }
            }
            friend.setHasLoaded(true);
        }
    }

    /**
     * mvp转屏幕上参数
     */
    private void toScreenCoordinates(float[] personTo2D, OnGetModelPosition callback, String key) {
        // Maps camera coordinates into a 720x1280 reference frame centred at (360, 640), scaled by
        // the MVP matrix's x and y scale entries, then rescales to the real viewport. Example with
        // mvp[0] = 1, x = 0.5 and viewport width 1080: 360 + 360*0.5 = 540, times 1080/720 gives
        // 810. Y is negated, so a positive camera y moves up the screen.
        float[] coordinate = new float[2];
        coordinate[0] = 360f + 720 / 2f * personTo2D[0] * renderer.getMvpMatrix()[0];
        coordinate[1] = 640f + (-1280 / 2f * personTo2D[1] * renderer.getMvpMatrix()[5]);
        coordinate[0] = coordinate[0] * (renderer.viewportWidth / 720f);
        coordinate[1] = coordinate[1] * (renderer.viewportHeight / 1280f);
        callback.onGetPosition(key, coordinate);
    }

    /**
     * 到达预设位置，返回相机的屏幕坐标
     *
     * @param cameraPresetIdx 预设位置下标
     * @param callback        坐标返回
     */
    private void fetchPresetPosition(int cameraPresetIdx, OnGetModelPosition callback, String key) {
        // Takes a copy of the first three values of the DEFAULT_POSITION entry (padded with zeros
        // if shorter), so the preset table itself is not passed on; the index must be inside the
        // table. The projection runs in this renderer task, while the screen conversion and
        // callback run on the main looper; a null projection or null callback means no callback at
        // all.
        float[] posHub = Arrays.copyOf(CameraPresets.DEFAULT_POSITION[cameraPresetIdx], 3);
        // 场景坐标转换相机坐标
        float[] personTo2D = engine.getCameraCoordinates(posHub);
        if (personTo2D != null && callback != null) {
            mainHandler.post(() -> {
                toScreenCoordinates(personTo2D, callback, key);
            });
        }
    }

    /**
     * 按人物位置返回屏幕坐标
     */
    private void fetchPresetPositionAlt(int cameraPresetIdx, OnGetModelPosition callback, String key) {
        // Same flow as fetchPresetPosition but reads ANCHOR_POSITIONS, the table that the main
        // character, friends and group members take their positions from.
        float[] posHub = Arrays.copyOf(CameraPresets.ANCHOR_POSITIONS[cameraPresetIdx], 3);
        // 场景坐标转换相机坐标
        float[] personTo2D = engine.getCameraCoordinates(posHub);
        if (personTo2D != null && callback != null) {
            mainHandler.post(() -> {
                toScreenCoordinatesCallback(personTo2D, callback, key);
            });
        }
    }

    /**
     * 停止动画，设置动画播放速率
     */
    private void setEntityScale(String entityId, float scale) {
        // Reached only through setEntityScaleAsync; the animation is stopped before its speed is
        // changed.
        engine.stopAnimation(entityId);
        engine.setAnimationSpeed(entityId, scale);
    }

    /**
     * 滚动到指定人物相机角度
     */
    private void applyEntityCameraConfig(String id, boolean animate) {
        // The main character uses entity preset 0, while friends and group members use the preset
        // at their own index (group members get 7 to 9 in loadGroupModel). All lists are searched,
        // so an id found in more than one list calls setCameraConfig more than once and the last
        // call stays in the field.
        if (sceneModel != null) {
            if (id.equals(sceneModel.mainCharacter.getId())) {
                final CameraConfig config = CameraPresets.ENTITY_CONFIGS[0];
                // The name "Entity_<id>" is written onto the preset object in the table itself,
                // which refreshCameraForScene and loadPersonModel later parse for the id.
                config.name = "Entity_" + id;
                setCameraConfig(config, animate);
            }
            if (sceneModel.friendModel != null && sceneModel.friendModel.friends != null &&
                    sceneModel.friendModel.friends.size() > 0) {
                for (int i = 0; i < sceneModel.friendModel.friends.size(); i++) {
                    if (id.equals(sceneModel.friendModel.friends.get(i).getId())) {
                        final CameraConfig config = CameraPresets.ENTITY_CONFIGS[sceneModel.friendModel.friends.get(i).getIndex()];
                        config.name = "Entity_" + id;
                        setCameraConfig(config, animate);
                        break;
                    }
                }
            }
            if (sceneModel.groupModel != null && sceneModel.groupModel.groupMembers != null &&
                    sceneModel.groupModel.groupMembers.size() > 0) {
                for (int i = 0; i < sceneModel.groupModel.groupMembers.size(); i++) {
                    if (id.equals(sceneModel.groupModel.groupMembers.get(i).getId())) {
                        final CameraConfig config = CameraPresets.ENTITY_CONFIGS[sceneModel.groupModel.groupMembers.get(i).getIndex()];
                        config.name = "Entity_" + id;
                        setCameraConfig(config, animate);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 按场景类型切换相机角度
     */
    private void applySceneTypeCamera(SceneType type, boolean animate) {
        // The four scene types map to scene presets 0 to 3; any other SceneType leaves the camera
        // as it is.
        switch (type) {
            case FIRST_SCENE:
                setCameraConfig(CameraPresets.SCENE_CONFIGS[0], animate);
                break;
            case SECOND_SCENE:
                setCameraConfig(CameraPresets.SCENE_CONFIGS[1], animate);
                break;
            case THIRD_SCENE:
                setCameraConfig(CameraPresets.SCENE_CONFIGS[2], animate);
                break;
            case HALF_SCREEN_SCENE:
                setCameraConfig(CameraPresets.SCENE_CONFIGS[3], animate);
                break;
        }
    }

    /**
     * 处理底层鼠标事件
     */
    private void onMouseEventMessage(String messageType, Message message) {
        // A null message is only logged. The payload bytes are decoded with the platform default
        // charset as JSON into a RenderEventResponse.
        if (message == null) {
            MediaLog.w("AvatarScene", "Scene_Event_Mouse message = null");
            return;
        }
        // Only left-button up (single click) and left-button double click are forwarded, on the
        // main looper; other event types, unparsable payloads and all events while no listener is
        // set are dropped.
        if ("Scene_Event_Mouse".equals(messageType) && eventListener != null) {
            String resultStr = new String(message.data);
            MediaLog.d("AvatarScene", "handleMessage --- message = " + resultStr);
            RenderEventResponse response = GsonTool.jsonToEntity(resultStr, RenderEventResponse.class);
            if (response != null) {
                if ("LeftButtonUp".equals(response.eventType)) {
                    mainHandler.post(() -> handleSingleClick(response));
                } else if ("LeftButtonDoubleClick".equals(response.eventType)) {
                    mainHandler.post(() -> handleDoubleClick(response));
                }
            }
        }
    }

    private void onAnimationFinished(String type, Message message) {
        // Handler for "Scene_Animation_Finished": the listener is told first, then the visibility
        // for the current camera name is applied, which is where animated camera changes get their
        // final visibility.
        MediaLog.d("AvatarScene", "handleMessage --- message = " + message.type);
        if (eventListener != null) {
            eventListener.cameraAnimationFinished();
        }
        refreshCameraForScene();
    }

    /**
     * 清除页面中的人物模型，气泡等信息
     */
    private void loadGroupMember(AvatarPTA member) {
        // Tears a group member down: pause its animation, remove the head-bone user-info panel
        // built with the same names as the group-member panel in loadPersonTextViews, then remove
        // the human.
        engine.pauseAnimation(member.getId());
        engine.removeTextView(new TextView(member.getId() + "#Bone#Head_M", "UserInfo" + member.getId(), ""));
        engine.removeHuman(member.getId(), resourcePath);
    }

    /**
     * 移除群聊氛围组件和标题文字
     */
    private void loadAtmosphereTitle() {
        // Removes the group atmosphere component and the chat-room title view added by
        // loadGroupAtmosphere and loadGroupTitleView; unloadGroupModel queues it after the member
        // removals.
        engine.removeComponent("Default", "AtmosphereComponent");
        GroupInfoTitleTextView groupInfoTitle = new GroupInfoTitleTextView("Default#Object#AtmosphereComponent", "ChatRoom_Title", "");
        engine.removeTextView(groupInfoTitle);
    }

    private void applySceneModel(SceneModel sceneModel) {
        // Guarded by sceneLoaded, so further loadScene calls in one cycle are ignored; exitScene
        // and onSurfaceDestroy clear the flag and startScene applies the stored model again. The
        // flag is set once the task is queued, not when loading is done.
        if (sceneLoaded) {
            return;
        }
        this.sceneModel = sceneModel;

        // Makes sure a soul IP with a path exists, because loadSceneResources and loadSceneSoulIP
        // dereference it. Example: scenePath "scenes/park" gives "scenes/park/soul".
        if (this.sceneModel.sceneSoulIP == null) {
            this.sceneModel.sceneSoulIP = new SceneRingIP();
        }
        if (TextUtils.isEmpty(this.sceneModel.sceneSoulIP.sceneSoulIPPath)) {
            this.sceneModel.sceneSoulIP.sceneSoulIPPath = sceneModel.scenePath + "/soul";
        }
        // 加载资源
        renderer.queueTask(() -> loadSceneResources(sceneModel));
        sceneLoaded = true;
    }

    /**
     * 清除页面中的好友人物模型，气泡等信息
     */
    private void removePersonView(AvatarPTA person) {
        // Removes a friend: pause, drop its person-anchored user-info panel and its head-bone
        // bubble using the names from loadPersonTextViews, then remove the human.
        engine.pauseAnimation(person.getId());
        engine.removeTextView(new TextView(person.getId() + "#Person#", "UserInfo" + person.getId(), ""));
        engine.removeTextView(new TextView(person.getId() + "#Bone#Head_M", "Bubble" + person.getId(), ""));
        engine.removeHuman(person.getId(), resourcePath);
    }

    private void showSceneTextViews() {
        // Shows every registered panel and records it as visible, except panels whose object name
        // contains "Default" while setDefaultVisible(false) holds; those keep their stored state.
        // put only updates values of existing keys, so the map's structure does not change during
        // the keySet loop.
        if (!textViewVisibility.isEmpty()) {
            for (TextView view : textViewVisibility.keySet()) {
                if (view.objectName.contains("Default") && !defaultVisible) {
                    continue;
                }
                engine.setTextViewVisible(view, true);
                textViewVisibility.put(view, true);
            }
        }
        visibilityApplied = true;
    }

    /**
     * 播放指定动画
     */
    private void playDefaultAnimation(String path, int playMode) {
        engine.playAnimationWithMode("Default", path, playMode);
    }

    /**
     * 回调相机动画结束
     */
    private void notifyCameraAnimationFinished() {
        MediaLog.d("AvatarScene", "do cameraAnimationFinished callback");
        eventListener.cameraAnimationFinished();
    }

    /**
     * 在渲染线程回调相机动画结束
     */
    private void postCameraAnimationFinished() {
        // Reached from the main looper 500 ms after a non-animated camera change and queued on the
        // renderer, so the listener's cameraAnimationFinished is called from a renderer task.
        renderer.queueTask(this::notifyCameraAnimationFinished);
    }

    /**
     * 重置模型加载状态
     */
    private void resetPersonLoadState() {
        // Clears the loaded flag on the main character, every friend and every group member, plus
        // the group flag, so loadFriendPerson, loadGroupMemberIfNeeded and loadGroupModel load
        // them all again after the surface comes back.
        if (sceneModel != null) {
            List<AvatarPTA> peoplePTAList = new ArrayList<>();
            peoplePTAList.add(sceneModel.mainCharacter);
            if (sceneModel.friendModel != null && sceneModel.friendModel.friends != null &&
                    sceneModel.friendModel.friends.size() > 0) {
                peoplePTAList.addAll(sceneModel.friendModel.friends);
            }
            if (sceneModel.groupModel != null) {
                sceneModel.groupModel.isHasLoaded = false;
                if (sceneModel.groupModel.groupMembers != null && sceneModel.groupModel.groupMembers.size() > 0) {
                    peoplePTAList.addAll(sceneModel.groupModel.groupMembers);
                }
            }
            for (AvatarPTA person : peoplePTAList) {
                person.setHasLoaded(false);
            }
        }
    }

    /**
     * 生效相机角度
     */
    private void applyCameraConfig(boolean animate, CameraConfig config) {
        CameraAnimationConfig cameraAnimation = null;
        if (animate) {
            cameraAnimation = new CameraAnimationConfig();
        }
        MediaLog.d("CameraConfig", "current cameraConfig = " + config);
        engine.setCameraConfig(config, cameraAnimation);

        // The name checks read the field that setCameraConfig assigned just before queueing.
        // Moving to any scene view other than the first or second screen hides the panels at once,
        // before an animation plays; the rest of the visibility waits for refreshCameraForScene.
        if (!TextUtils.isEmpty(cameraConfig.name) && cameraConfig.name.contains("Scene")) {
            if (!"Scene_First_Screen".equals(cameraConfig.name) &&
                    !"Scene_Second_Screen".equals(cameraConfig.name)) {
                hideSceneTextViews();
            }
        }
        // Without animation, visibility is refreshed here directly, and the listener still gets
        // cameraAnimationFinished, delayed 500 ms on the main looper and then queued on the
        // renderer.
        if (!animate) {
            MediaLog.d("AvatarScene", "do not enableCameraAnimation");
            refreshCameraForScene();
            if (eventListener != null) {
                mainHandler.postDelayed(this::postCameraAnimationFinished, 500);
            }
        }
    }

    /**
     * 设置主人物旋转角度
     */
    private void applyVerticalOffset(float radians) {
        // Sets the whole rotation of "Default" to (0, radians, 0), replacing any earlier rotation;
        // the X and Z values passed to setVerticalOffset are dropped.
        engine.setTransformRotation("Default", new float[]{0, radians, 0});
    }

    /**
     * Renderer task queued by applySceneModel. Handlers are registered before anything is built,
     * and the main character is forced to id "Default" at anchor 0, the id every "Default" check
     * in this class relies on.
     */
    private void loadSceneResources(SceneModel sceneModel) {
        // 绑定监听
        registerRenderHandlers();
        sceneModel.mainCharacter.setId("Default");
        sceneModel.mainCharacter.setPosition(CameraPresets.ANCHOR_POSITIONS[0]);
        // 主人物组件加载
        loadPersonModel(sceneModel.mainCharacter, true);
        loadPersonTextViews(sceneModel.mainCharacter);
        // 加载场景资源
        if (!TextUtils.isEmpty(sceneModel.scenePath)) {
            // 场景地板
            engine.addComponent("Scene", "Ground", sceneModel.scenePath + "/ground");
            // 边缘视野
            engine.addComponent("Scene", "Vision", sceneModel.scenePath + "/vision");
            if (renderMode == 0) {
                // 渲染模式为 0 时加载灵魂牌
                if (!TextUtils.isEmpty(sceneModel.sceneBillboardPath)) {
                    // A dedicated billboard path wins over scenePath + "/billboard".
                    engine.addComponent("SoulBillboard", "SoulBillboard", sceneModel.sceneBillboardPath);
                } else {
                    engine.addComponent("SoulBillboard", "SoulBillboard", sceneModel.scenePath + "/billboard");
                }
                // After the billboard, setSceneSoulIP queues loadSceneSoulIP as a separate
                // renderer task rather than loading the soul here.
                engine.removeEvent("Object", "SoulBillboard");
                // 灵魂IP
                setSceneSoulIP(sceneModel.sceneSoulIP);
            }
        }
        // 天空盒
        if (!TextUtils.isEmpty(sceneModel.sceneBackgroundPath)) {
            renderer.queueSkyBox(sceneModel.sceneBackgroundPath);
        }
        engine.setCameraAngles(500f, 200000f);

        // 灯光
        if (!TextUtils.isEmpty(sceneModel.sceneLightPath)) {
            engine.addComponent("Light", "SceneLight", sceneModel.sceneLightPath);
        }
        // A camera config stored before loading, for example through storeCameraConfig, is applied
        // without animation once the scene parts have been requested.
        if (cameraConfig != null) {
            setCameraConfig(cameraConfig, false);
        }
        engine.setLightEnabled(true);
        engine.setOutlineEnabled(true);
        engine.setShadowEnabled(true);
        engine.setFogEnabled(true);

        // Set as the final step, after every component, light and effect has been requested.
        renderer.setSceneSetupPending(true);
    }

    /**
     * 加载灵魂IP组件和弹出文字
     */
    private void loadSceneSoulIP() {
        // Adds the soul component and sets billboard and soul visibility by the current camera
        // name with the same rules as refreshCameraForScene. The name is read without an empty
        // check here, so a stored config must carry a name.
        if (!TextUtils.isEmpty(sceneModel.sceneSoulIP.sceneSoulIPPath)) {
            // 灵魂人物组件
            engine.addComponent("Soul", "Soul", sceneModel.sceneSoulIP.sceneSoulIPPath);

            if (cameraConfig != null && cameraConfig.name.contains("Scene")) {
                if ("Scene_First_Screen".equals(cameraConfig.name) ||
                        "Scene_Second_Screen".equals(cameraConfig.name)) {
                    setSoulBillboardVisible(true);
                } else if ("Scene_Half_Screen".equals(cameraConfig.name)) {
                    setSoulBillboardVisible(false);
                } else if ("Scene_Third_Screen".equals(cameraConfig.name)) {
                    setSoulBillboardVisible(true);
                }
            } else if (cameraConfig != null && cameraConfig.name.contains("Entity")) {
                setSoulBillboardVisible(false);
            }
        }
        // Both pop views hang on the soul's Anchor_Pop bone and are registered hidden;
        // refreshSceneVisibility then shows them only on the first or second screen.
        if (sceneModel.sceneSoulIP.sceneSoulAnimation != null &&
                !TextUtils.isEmpty(sceneModel.sceneSoulIP.sceneSoulAnimation.animationPath)) {
            {
                // 灵魂弹出文字
                TextView textView = new TextView("Soul#Bone#Anchor_Pop", "PopText",
                        sceneModel.sceneSoulIP.sceneSoulAnimation.animationPath + "/hundanjun_pop_text");
                engine.addTextView(textView);
                textViewVisibility.put(textView, false);
            }
            {
                // 灵魂弹出动画
                TextView textView = new TextView("Soul#Bone#Anchor_Pop", "PopAnimation",
                        sceneModel.sceneSoulIP.sceneSoulAnimation.animationPath + "/hundanjun_pop_pop");
                engine.addTextView(textView);
                textViewVisibility.put(textView, false);
            }
            refreshSceneVisibility();
        }

        engine.removeEvent("Object", "Soul");
    }

    /**
     * 加载单个部位的组件包
     */
    private void loadAvatarComponent(AvatarComponentType type, String objectName, String bundlePath) {
        // An empty path removes the part, except for MAKEUP, which always goes to addComponent
        // with its path as given; loadPersonComponents passes "" for every person other than
        // "Default". MAKEUP skips the empty check, so its path must not be null.
        if (type != AvatarComponentType.AVATAR_COMPONENT_TYPE_MAKEUP && TextUtils.isEmpty(bundlePath)) {
            engine.removeComponent(objectName, type.name);
        } else {
            // 去掉.zip后缀
            String targetPath = bundlePath;
            // Path example: "x.bundle.zip" becomes "x.bundle"; then for BEARD or any type declared
            // after DECORATIONS in the enum it becomes "x.png", for other types "x". HEAD keeps
            // its ".bundle" suffix. The 4 and 7 are the lengths of ".zip" and ".bundle".
            if (bundlePath.endsWith(".zip")) {
                targetPath = bundlePath.subSequence(0, bundlePath.length() - 4).toString();
            }
            if (type != AvatarComponentType.AVATAR_COMPONENT_TYPE_HEAD && targetPath.endsWith(".bundle")) {
                // 部分类型使用去掉.bundle后缀的路径，其他类型改为.png
                CharSequence cs = targetPath.subSequence(0, targetPath.length() - 7);
                if (type.ordinal() > AvatarComponentType.AVATAR_COMPONENT_TYPE_DECORATIONS.ordinal() ||
                        type.ordinal() == AvatarComponentType.AVATAR_COMPONENT_TYPE_BEARD.ordinal()) {
                    targetPath = cs + ".png";
                } else {
                    targetPath = cs.toString();
                }
            }
            if (type == AvatarComponentType.AVATAR_COMPONENT_TYPE_MAKEUP) {
                engine.addComponent(objectName, type.name, targetPath);
            } else {
                // 先判断文件是否存在
                File file = new File(targetPath);
                // Non-makeup parts load only when the resolved file exists; a missing file removes
                // the part rather than leaving the earlier one in place.
                if (file.exists()) {
                    // Jacket and dress first replace the BODY component with a body bundle chosen
                    // by the ChestA/ChestB marker in the garment path, then add the garment
                    // itself.
                    if (type == AvatarComponentType.AVATAR_COMPONENT_TYPE_JACKET ||
                            type.equals(AvatarComponentType.AVATAR_COMPONENT_TYPE_DRESS)) {
                        // 上衣区分 ChestA / ChestB
                        String path = getBodyBundleSuffix(targetPath);
                        // 先替换身体组件，再添加组件
                        engine.addComponent(objectName, AvatarComponentType.AVATAR_COMPONENT_TYPE_BODY.name,
                                RingRender.getBodyBundlePath(resourcePath, path));
                    }
                    engine.addComponent(objectName, type.name, targetPath);
                } else {
                    engine.removeComponent(objectName, type.name);
                }
            }
        }
    }

    /**
     * 加载人物模型数据和动作数据
     */
    private void loadPersonModel(AvatarPTA person, boolean isMainPerson) {
        // Only ids other than "Default" are added as humans here. Then parts, position, animation
        // and sub-models are loaded in that order.
        if (!person.getId().equals("Default")) {
            engine.addHuman(person.getId(), resourcePath);
        }
        if (isMainPerson) {
            engine.addEvent("People", person.getId());
            engine.removeEvent("People", person.getId());
        }
        loadPersonComponents(person);
        applyPersonPosition(person);
        loadPersonAnimation(person);
        loadSubModels(person);

        // A person loaded while an entity camera is active is shown only if it is the focused id;
        // on the half screen only "Default" is shown; other cameras leave visibility untouched.
        if (cameraConfig != null) {
            if (cameraConfig.name.contains("Entity")) {
                int idx = cameraConfig.name.lastIndexOf("_");
                String id = cameraConfig.name.substring(idx + 1);
                engine.setHumanVisible(person.getId(), person.getId().equals(id));
            } else if (cameraConfig.name.equals("Scene_Half_Screen")) {
                engine.setHumanVisible(person.getId(), person.getId().equals("Default"));
            }
        }
    }

    private void loadSubModels(AvatarPTA person) {
        // Components recorded for this person last time are removed before the new set is added,
        // so a reload replaces sub-models instead of stacking them.
        if (!subModelCache.isEmpty()) {
            if (subModelCache.get(person.getId()) != null && !subModelCache.get(person.getId()).isEmpty()) {
                for (SubSceneModel subSceneModel : subModelCache.get(person.getId())) {
                    engine.removeComponent(person.getId(), "SubModel_" + subSceneModel.subModelName);
                }
                subModelCache.remove(person.getId());
            }
        }
        if (person.getSubModel() != null) {
            if (!person.getSubModel().isEmpty()) {
                // Each entry needs a name; it may add a model at the person's position, loop an
                // action on the person, or both.
                for (SubSceneModel subSceneModel : person.getSubModel()) {
                    if (!TextUtils.isEmpty(subSceneModel.subModelName)) {
                        if (!TextUtils.isEmpty(subSceneModel.modelPath)) {
                            engine.addComponent(person.getId(), "SubModel_" + subSceneModel.subModelName, subSceneModel.modelPath);
                            engine.addPositionComponent(person.getId(), "SubModel_" + subSceneModel.subModelName, person.getPosition());
                        }
                        if (!TextUtils.isEmpty(subSceneModel.actionPath)) {
                            engine.playAnimationLooped(person.getId(), subSceneModel.actionPath, true);
                        }
                    }
                }
                // The cache stores the list getSubModel returned, keyed by person id;
                // computeAnchorPosition reads it.
                subModelCache.put(person.getId(), person.getSubModel());
            }
        }
    }

    /**
     * 显示或隐藏主人物、好友和群成员
     */
    private void setAllPersonsVisible(boolean visible) {
        // Besides toggling visibility, this makes sure people are loaded: each of the first seven
        // friends goes through addFriend(-1, …), which queues a load skipped once loaded, and
        // loadGroupModel loads the group if it is not loaded yet. Only the first three members are
        // toggled, the three loadGroupModel places.
        if (sceneModel != null) {
            engine.setHumanVisible(sceneModel.mainCharacter.getId(), visible);
            AvatarFriendModel friendModel = sceneModel.friendModel;
            if (friendModel != null && sceneModel.friendModel.friends != null &&
                    sceneModel.friendModel.friends.size() > 0) {
                int friendCount = Math.min(7, sceneModel.friendModel.friends.size());
                for (int i = 0; i < friendCount; i++) {
                    AvatarPTA friend = sceneModel.friendModel.friends.get(i);
                    addFriend(-1, friend);
                    engine.setHumanVisible(friend.getId(), visible);
                }
            }
            loadGroupModel(sceneModel.groupModel);
            if (sceneModel.groupModel != null && sceneModel.groupModel.groupMembers != null &&
                    sceneModel.groupModel.groupMembers.size() > 0) {
                int memberCount = Math.min(3, sceneModel.groupModel.groupMembers.size());
                for (int i = 0; i < memberCount; i++) {
                    AvatarPTA member = sceneModel.groupModel.groupMembers.get(i);
                    engine.setHumanVisible(member.getId(), visible);
                }
            }
        }
    }

    /**
     * 灵魂牌与灵魂IP显示
     *
     * @param visible 显示
     */
    private void setSoulBillboardVisible(boolean visible) {
        // Billboard and soul always change together.
        engine.setComponentVisible("SoulBillboard", "SoulBillboard", visible);
        engine.setComponentVisible("Soul", "Soul", visible);
    }

    /**
     * 注册底层回调，相机动画执行相关
     */
    private void registerRenderHandlers() {
        RenderBridge.getInstance().registerHandler("Scene_Event_Mouse", this::onMouseEventMessage);
        RenderBridge.getInstance().registerHandler("Scene_Animation_Finished", this::onAnimationFinished);
    }

    /**
     * 加载人物信息面板和气泡
     */
    private void loadPersonTextViews(AvatarPTA person) {
        // A person without user info gets no panel and no bubble.
        if (person.getUserInfo() != null) {
            AvatarUserInfo userInfo = person.getUserInfo();
            if (!TextUtils.isEmpty(person.getUserInfo().bundlePath)) {
                // Group members, flagged in loadGroupModel, get the panel on the head bone. Others
                // get it on the person, with online status and relation for anyone but "Default",
                // and a -40 bounding-box Y offset for "Default".
                UserInfoTextView userInfoTextView;
                // 群成员信息面板挂在头部骨骼上
                if (person.getUserInfo().isGroupMember) {
                    userInfoTextView = new UserInfoTextView(person.getId() + "#Bone#Head_M",
                            "UserInfo" + person.getId(), userInfo.bundlePath);
                } else {
                    userInfoTextView = new UserInfoTextView(person.getId() + "#Person#",
                            "UserInfo" + person.getId(), userInfo.bundlePath);
                    if (!"Default".equals(person.getId())) {
                        userInfoTextView.setUserOnlineStatus(userInfo.userOnline);
                        userInfoTextView.setRelation(userInfo.relation);
                    } else {
                        userInfoTextView.setBoundingBoxOffsetY(-40);
                    }
                }
                // Panels are registered hidden; the refreshSceneVisibility call at the end decides
                // whether they are shown.
                userInfoTextView.setUserName(userInfo.signature);
                textViewVisibility.put(userInfoTextView, false);
                engine.addTextView(userInfoTextView);
                engine.addEvent("TextView", "UserInfo" + person.getId());
                engine.removeEvent("TextView", "UserInfo" + person.getId());
            }
            TextView textView;
            // The bubble of "Default" is named plain "Bubble"; other bubbles have the person id
            // appended.
            if ("Default".equals(person.getId())) {
                textView = new TextView(person.getId() + "#Bone#Head_M",
                        "Bubble", person.getUserInfo().bubbleBundlePath);
            } else {
                textView = new TextView(person.getId() + "#Bone#Head_M",
                        "Bubble" + person.getId(), person.getUserInfo().bubbleBundlePath);
            }
            // The expression reduces to: the person is "Default", or effectiveFlag is set, or
            // showState is 2. Example: a friend with showState 1 and effectiveFlag false has its
            // bubble removed; with showState 2 it keeps it. A shown bubble also needs a bubble
            // path.
            boolean visible = (!"Default".equals(person.getId()) && userInfo.showState == 2) ||
                    ("Default".equals(person.getId()) || userInfo.effectiveFlag);
            if (visible && !TextUtils.isEmpty(person.getUserInfo().bubbleBundlePath)) {
                textViewVisibility.put(textView, false);
                engine.addTextView(textView);
                if ("Default".equals(person.getId()) && !userInfo.effectiveFlag) {
                    engine.addEvent("TextView", "Bubble");
                    engine.removeEvent("TextView", "Bubble");
                }
            } else {
                textViewVisibility.remove(textView);
                engine.removeTextView(textView);
            }
            refreshSceneVisibility();
        }
    }

    /**
     * mvp转屏幕坐标
     */
    private void toScreenCoordinatesCallback(float[] personTo2D, OnGetModelPosition callback, String key) {
        // Same arithmetic as toScreenCoordinates; used by fetchPresetPositionAlt.
        float[] coordinate = new float[2];
        coordinate[0] = 360f + 720 / 2f * personTo2D[0] * renderer.getMvpMatrix()[0];
        coordinate[1] = 640f + (-1280 / 2f * personTo2D[1] * renderer.getMvpMatrix()[5]);
        coordinate[0] = coordinate[0] * (renderer.viewportWidth / 720f);
        coordinate[1] = coordinate[1] * (renderer.viewportHeight / 1280f);
        callback.onGetPosition(key, coordinate);
    }

    /**
     * Panel-only part of refreshCameraForScene: panels show on the first and second screens and
     * hide on every other named camera; with no named config nothing changes.
     */
    private void refreshSceneVisibility() {
        if (cameraConfig != null && !TextUtils.isEmpty(cameraConfig.name)) {
            if (cameraConfig.name.contains("Scene")) {
                if ("Scene_First_Screen".equals(cameraConfig.name) ||
                        "Scene_Second_Screen".equals(cameraConfig.name)) {
                    showSceneTextViews();
                } else {
                    hideSceneTextViews();
                }
            } else {
                hideSceneTextViews();
            }
        }
    }

    /**
     * 加载人物动作或动画
     */
    private void loadPersonAnimation(AvatarPTA person) {
        // Priority: an action file loops; otherwise a configured animation plays with its own
        // mode; otherwise the engine's startAnimation is called for the id.
        if (!TextUtils.isEmpty(person.getActionFile())) {
            engine.playAnimationLooped(person.getId(), person.getActionFile(), true);
        } else if (person.getAnimation() != null && !TextUtils.isEmpty(person.getAnimation().animationPath)) {
            engine.playAnimationWithMode(person.getId(), person.getAnimation().animationPath, person.getAnimation().playMode);
        } else {
            engine.startAnimation(person.getId());
        }
    }

    /**
     * 加载人物模型组件包和人物颜色
     */
    private void loadPersonComponents(AvatarPTA person) {
        // Every part slot is sent whether empty or not, so parts the person no longer has are
        // removed by loadAvatarComponent; colors are applied after the parts.
        if (person == null) {
            return;
        }
        if (!"Default".equals(person.getId())) {
            loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_MAKEUP, person.getId(), "");
        }
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_HEAD, person.getId(), person.getHeadFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR, person.getId(), person.getHairFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_GLASSES, person.getId(), person.getGlassesFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_BEARD, person.getId(), person.getBeardFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAT, person.getId(), person.getHatFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR_BAND, person.getId(), person.getHairHoopFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_FACE_MAKEUP, person.getId(), person.getFaceMakeupFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_DECORATIONS, person.getId(), person.getDecorationsFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_SHADOW, person.getId(), person.getEyeShadowFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_LINER, person.getId(), person.getEyeLinerFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_BLUSH, person.getId(), person.getBlushFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_LIP_MAKEUP, person.getId(), person.getLipMakeupFile());
        // Jacket and dress may both swap the BODY component; dress is sent later, so when both are
        // present the dress's body choice is the last one sent.
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_JACKET, person.getId(), person.getClothFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_PANS, person.getId(), person.getPansFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_SHOES, person.getId(), person.getShoesFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_SOCKS, person.getId(), person.getSocksFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_DRESS, person.getId(), person.getDressFile());
        loadAvatarComponent(AvatarComponentType.AVATAR_COMPONENT_TYPE_WING, person.getId(), person.getWingFile());

        applyPersonColors(person);
    }

    private void applyPersonColors(AvatarPTA person) {
        // RGB values in 0-255 become 0-1 floats with alpha 1: (255, 128, 0) gives (1.0, about
        // 0.502, 0.0, 1.0). Skin color is applied to both SKIN and BODY.
        if (person.getHairColorValue() != null) {
            engine.addColorComponent(person.getId(), AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_HAIR.name,
                    new float[]{(float) (person.getHairColorValue()[0] / 255f), (float) (person.getHairColorValue()[1] / 255f),
                            (float) (person.getHairColorValue()[2] / 255f), 1f});
        }
        if (person.getSkinColorValue() != null) {
            engine.addColorComponent(person.getId(), AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_SKIN.name,
                    new float[]{(float) (person.getSkinColorValue()[0] / 255f), (float) (person.getSkinColorValue()[1] / 255f),
                            (float) (person.getSkinColorValue()[2] / 255f), 1f});
            engine.addColorComponent(person.getId(), AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_BODY.name,
                    new float[]{(float) (person.getSkinColorValue()[0] / 255f), (float) (person.getSkinColorValue()[1] / 255f),
                            (float) (person.getSkinColorValue()[2] / 255f), 1f});
        }
        if (person.getLipColorValue() != null) {
            engine.addColorComponent(person.getId(), AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_LIP.name,
                    new float[]{(float) (person.getLipColorValue()[0] / 255f), (float) (person.getLipColorValue()[1] / 255f),
                            (float) (person.getLipColorValue()[2] / 255f), 1f});
        }
        if (person.getIrisColorValue() != null) {
            engine.addColorComponent(person.getId(), AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_IRIS.name,
                    new float[]{(float) (person.getIrisColorValue()[0] / 255f), (float) (person.getIrisColorValue()[1] / 255f),
                            (float) (person.getIrisColorValue()[2] / 255f), 1f});
        }
        if (person.getEyebrowColorValue() != null) {
            engine.addColorComponent(person.getId(), AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_EYEBROW.name,
                    new float[]{(float) (person.getEyebrowColorValue()[0] / 255f), (float) (person.getEyebrowColorValue()[1] / 255f),
                            (float) (person.getEyebrowColorValue()[2] / 255f), 1f});
        }
    }

    /**
     * 设置人物位置
     */
    private void applyPersonPosition(AvatarPTA person) {
        // A null position leaves the engine's position for the id unchanged.
        if (person.getPosition() != null) {
            engine.setTransformPosition(person.getId(), person.getPosition());
        }
    }

    private void hideSceneTextViews() {
        // Hides every registered panel with no exceptions, unlike showSceneTextViews.
        if (!textViewVisibility.isEmpty()) {
            for (TextView textView : textViewVisibility.keySet()) {
                engine.setTextViewVisible(textView, false);
                textViewVisibility.put(textView, false);
            }
        }
    }

    /**
     * 回调群聊人物开始加载
     */
    private void notifyGroupLoadStart() {
        // The whole group is reported with index -100 instead of a member index, both here and in
        // notifyGroupLoadFinish.
        componentLoadedListener.onPersonLoadStart(-100);
    }

    /**
     * 群成员未加载时加载模型和面板
     */
    private void loadGroupMemberIfNeeded(AvatarPTA member) {
        // Renderer event queued per member by loadGroupModel; the loaded flag stops reloading
        // until resetPersonLoadState clears it.
        if (!member.isHasLoaded()) {
            loadPersonModel(member, true);
            loadPersonTextViews(member);
        }
        member.setHasLoaded(true);
    }

    /**
     * 只显示指定人物
     */
    private void showOnlyPerson(String id) {
        // Shows exactly the person with this id and hides the others; an unknown id hides
        // everyone. A matching friend is first queued for loading, and any id other than "Default"
        // also triggers loadGroupModel when a group with members exists.
        if (sceneModel != null) {
            List<AvatarPTA> peoplePTAList = new ArrayList<>();
            peoplePTAList.add(sceneModel.mainCharacter);
            if (sceneModel.friendModel != null && sceneModel.friendModel.friends != null &&
                    sceneModel.friendModel.friends.size() > 0) {
                for (AvatarPTA friend : sceneModel.friendModel.friends) {
                    if (friend.getId().equals(id)) {
                        addFriend(-1, friend);
                    }
                }
                peoplePTAList.addAll(sceneModel.friendModel.friends);
            }
            if (sceneModel.groupModel != null && sceneModel.groupModel.groupMembers != null && sceneModel.groupModel.groupMembers.size() > 0) {
                if (!"Default".equals(id)) {
                    loadGroupModel(sceneModel.groupModel);
                }
                peoplePTAList.addAll(sceneModel.groupModel.groupMembers);
            }
            for (AvatarPTA friend : peoplePTAList) {
                if (friend.getId().equals(id)) {
                    engine.setHumanVisible(friend.getId(), true);
                } else {
                    engine.setHumanVisible(friend.getId(), false);
                }
            }
        }
    }

    /**
     * 在渲染线程移除群聊氛围组件和标题
     */
    private void postGroupTitleLoad() {
        renderer.queueTask(this::loadAtmosphereTitle);
    }

    private void enableEngineUpdates() {
        // Queued at the end of startScene to switch fog back on.
        engine.setFogEnabled(true);
    }

    /**
     * 回调群聊人物加载完成
     */
    private void notifyGroupLoadFinish() {
        componentLoadedListener.onPersonLoadFinish(-100);
    }

    private void loadGroupTitleView(AvatarGroupModel avatarGroupModel) {
        if (avatarGroupModel == null) {
            return;
        }
        // The title hangs on the atmosphere component of "Default" and is registered hidden;
        // without a text bundle path no title is added.
        if (!TextUtils.isEmpty(avatarGroupModel.textViewBundlePath)) {
            GroupInfoTitleTextView textView = new GroupInfoTitleTextView("Default#Object#AtmosphereComponent", "ChatRoom_Title",
                    avatarGroupModel.textViewBundlePath + "/title");
            textView.setTitle(avatarGroupModel.groupName);
            textViewVisibility.put(textView, false);
            engine.addTextView(textView);
            engine.removeEvent("TextView", "ChatRoom_Title");
            engine.removeEvent("TextView", "ChatRoom_SubTitle");
        }
    }

    private void loadGroupAtmosphere() {
        // Queued by loadGroupModel after the member events, so the group finish notice (-100) is
        // posted after the members were requested. The atmosphere is placed at
        // DEFAULT_POSITION[0].
        if (!TextUtils.isEmpty(sceneModel.groupModel.atmosphereBundlePath)) {
            engine.addComponent("Default", "AtmosphereComponent", sceneModel.groupModel.atmosphereBundlePath);
            final float[] position = CameraPresets.DEFAULT_POSITION[0];
            engine.addPositionComponent("Default", "AtmosphereComponent", position);
        }
        loadGroupTitleView(sceneModel.groupModel);
        if (componentLoadedListener != null) {
            mainHandler.post(this::notifyGroupLoadFinish);
        }
    }

    /**
     * 主人物组件加载指令下达
     */
    private void loadMainPersonScene(AvatarPTA currentPerson) {
        // Pending callback set by setCurrentPerson: reloads parts, animation and sub-models for
        // the person without addHuman, position or panels, then applies its light, the stored
        // camera without animation and the saved rotation.
        loadPersonComponents(currentPerson);
        loadPersonAnimation(currentPerson);
        loadSubModels(currentPerson);
        if (!TextUtils.isEmpty(currentPerson.getLightPath())) {
            engine.addComponent("Light", "SceneLight", currentPerson.getLightPath());
        }
        engine.setCameraAngles(500f, 200000f);
        if (cameraConfig != null) {
            setCameraConfig(cameraConfig, false);
        }
        if (verticalOffset != 0) {
            // setVerticalOffset stores the same value again and queues the rotation.
            setVerticalOffset(0, verticalOffset, 0);
        }
        engine.setLightEnabled(true);
    }

    /**
     * 回调人物开始加载
     */
    private void notifyPersonLoadStart(AvatarPTA localPerson) {
        componentLoadedListener.onPersonLoadStart(localPerson.getIndex());
    }

    /**
     * 回调人物加载完成
     */
    private void notifyPersonLoadFinish(AvatarPTA localPerson) {
        componentLoadedListener.onPersonLoadFinish(localPerson.getIndex());
    }

    public void setSceneListener(SceneListener sceneListener) {
        renderer.setSceneListener(sceneListener);
    }

    /**
     * 是否展示主人物相关面板
     */
    public void setDefaultVisible(boolean defaultVisible) {
        // Takes effect at the next showSceneTextViews; panels already shown are not hidden by
        // setting false.
        this.defaultVisible = defaultVisible;
    }

    /**
     * 处理单击事件
     */
    private void handleSingleClick(RenderEventResponse response) {
        // Converts the position in place on the response from -1..1 coordinates (y up) to viewport
        // pixels (y down): x = -1 gives 0 and x = 1 the full width; y = 1 gives 0, y = 0 half the
        // height, y = -1 the full height.
        float[] eventPostion = response.eventPosition;
        if (eventPostion != null) {
            eventPostion[0] = ((1 + eventPostion[0]) / 2) * renderer.viewportWidth;
            eventPostion[1] = (eventPostion[1] - 1) / -2 * renderer.viewportHeight;
        }
        MediaLog.d("AvatarScene", "handleMessage --- message = " + response);
        eventListener.singleClick(response);
    }

    /**
     * 处理双击回调
     */
    private void handleDoubleClick(RenderEventResponse response) {
        // Same conversion as handleSingleClick, then the double-click callback.
        float[] eventPostion = response.eventPosition;
        if (eventPostion != null) {
            eventPostion[0] = ((1 + eventPostion[0]) / 2) * renderer.viewportWidth;
            eventPostion[1] = (eventPostion[1] - 1) / -2 * renderer.viewportHeight;
        }
        MediaLog.d("AvatarScene", "handleMessage --- message = " + response);
        eventListener.doubleClick(response);
    }

    /**
     * 计算锚点，获取头部位置
     */
    @Nullable
    public float[] computeAnchorPosition(String key, String type) {
        // Returns a screen position or null. Only the "head" type with cached sub-models takes the
        // bounding-box path below; every other case falls back to getHeadOrNeckScreenPosition.
        if ("head".equals(type)) {
            // 获取头部的中间点
            if (subModelCache.containsKey(key)) {
                List<SubSceneModel> subSceneModels = subModelCache.get(key);
                if (!CollectionUtils.isCollectionEmpty(subSceneModels)) {
                    List<float[]> subPersonLocalList = new ArrayList<>(subSceneModels.size());
                    for (SubSceneModel subSceneModel : subSceneModels) {
                        float[] subPersonLocal = new float[6];
                        // Each sub-model's bounding box is read from the engine as six floats by a
                        // parameter name built from the person key and sub-model name.
                        RingRender.itemGetParamfv(engine.getSceneHandle(),
                                "3D.Component." + key + ".SubModel_" + subSceneModel.subModelName +
                                        ".BoundingBox", subPersonLocal, subPersonLocal.length);
                        subPersonLocalList.add(subPersonLocal);
                    }
                    float[] personLocal = new float[6];
                    RingRender.itemGetParamfv(engine.getSceneHandle(), "3D.Component." + key + ".Default.BoundingBox",
                            personLocal, personLocal.length);
                    // maxY starts at -1, so when no box qualifies the head's own |y| is used. A
                    // box counts when box[0] is in (-1, 0), box[1] > -1, box[3] < 1 and box[4] is
                    // in (0, 1); the largest box[4] wins, so boxes with box[4] 0.3 and 0.6 give
                    // 0.6.
                    float maxY = -1f;
                    for (float[] box : subPersonLocalList) {
                        if (box[0] < 0 && box[4] > 0 &&
                                box[0] > -1 && box[1] > -1 &&
                                box[3] < 1 && box[4] < 1 &&
                                box[4] > maxY) {
                            maxY = box[4];
                        }
                    }
                    float[] headPointCoordinates = null;
                    if ("head".equals(type)) {
                        headPointCoordinates = engine.getFacepupParamByName(2727, key, "Head");
                    } else if ("neck".equals(type)) {
                        headPointCoordinates = engine.getFacepupParamByName(37, key, "Body");
                    }
                    if (headPointCoordinates != null) {
                        // The head's y becomes the larger of its magnitude and maxY: head y 0.4
                        // and maxY 0.6 give 0.6. Y then maps as 640 + (1 - 640|y|) * mvp[5] before
                        // the viewport scaling.
                        headPointCoordinates[1] = Math.max(Math.abs(headPointCoordinates[1]), maxY);
                        headPointCoordinates[0] = 360f + 720 / 2f * headPointCoordinates[0] * renderer.getMvpMatrix()[0];
                        headPointCoordinates[1] = 640f + (1 - Math.abs(headPointCoordinates[1]) * 1280 / 2) * renderer.getMvpMatrix()[5];
                        headPointCoordinates[0] = headPointCoordinates[0] * (renderer.viewportWidth / 720f);
                        headPointCoordinates[1] = headPointCoordinates[1] * (renderer.viewportHeight / 1280f);
                    }
                    return headPointCoordinates;
                } else {
                    return getHeadOrNeckScreenPosition(key, type);
                }
            } else {
                return getHeadOrNeckScreenPosition(key, type);
            }
        }
        return getHeadOrNeckScreenPosition(key, type);
    }

    /**
     * Only "head" and "neck" are looked up; any other type returns null. The engine's array is
     * converted in place with the same mapping as toScreenCoordinates.
     */
    private float[] getHeadOrNeckScreenPosition(String key, String type) {

        float[] personCoordinates = null;
        if ("head".equals(type)) {
            personCoordinates = engine.getFacepupParamByName(2727, key, "Head");
        } else if ("neck".equals(type)) {
            personCoordinates = engine.getFacepupParamByName(37, key, "Body");
        }
        if (personCoordinates != null) {
            personCoordinates[0] = 360f + 720 / 2f * personCoordinates[0] * renderer.getMvpMatrix()[0];
            personCoordinates[1] = 640f + (-1280 / 2f * personCoordinates[1] * renderer.getMvpMatrix()[5]);
            personCoordinates[0] = personCoordinates[0] * (renderer.viewportWidth / 720f);
            personCoordinates[1] = personCoordinates[1] * (renderer.viewportHeight / 1280f);
        }
        return personCoordinates;
    }

    /**
     * 播放主人物动画
     */
    public void playAnimation(AvatarAnimation avatarAnimation) {
        // The animation is also stored on the current person, where loadPersonAnimation picks it
        // up on a later reload when the person has no action file; it always plays on "Default".
        if (avatarAnimation == null) {
            return;
        }
        if (currentPerson != null) {
            currentPerson.setAnimation(avatarAnimation);
        }
        playSceneAnimation(avatarAnimation.animationPath, avatarAnimation.playMode);
    }

    /**
     * 替换主人物
     */
    public void setMainCharacter(AvatarPTA character) {
        // Ignored before loadScene. The new character takes over id "Default" and anchor 0 and is
        // loaded on the renderer with isMainPerson false, so the People event pair is not sent;
        // its panels are rebuilt too.
        if (sceneModel == null) {
            return;
        }
        this.sceneModel.mainCharacter = character;
        this.sceneModel.mainCharacter.setId("Default");
        this.sceneModel.mainCharacter.setPosition(CameraPresets.ANCHOR_POSITIONS[0]);
        renderer.queueTask(this::loadMainCharacter);
    }

    /**
     * 加载主人物模型和面板
     */
    private void loadMainCharacter() {
        loadPersonModel(sceneModel.mainCharacter, false);
        loadPersonTextViews(sceneModel.mainCharacter);
    }

    /**
     * 加载灵魂IP信息
     */
    public void setSceneSoulIP(com.soulface.pta.entity.SceneRingIP sceneSoulIP) {
        // Null inputs are ignored; otherwise the model's soul IP is replaced and loadSceneSoulIP
        // queued. Unlike applySceneModel, no default soul path is filled in.
        if (sceneModel != null && sceneSoulIP != null) {
            this.sceneModel.sceneSoulIP = sceneSoulIP;
            renderer.queueTask(this::loadSceneSoulIP);
        }
    }

    /**
     * 走流程加载，加载组件，移动位置
     */
    public synchronized void loadGroupModel(AvatarGroupModel groupModel) {
        // A group passed while another is stored does not replace it; the stored group is loaded
        // instead, once, until its loaded flag is reset.
        if (groupModel == null) {
            return;
        }
        if (sceneModel != null) {
            if (sceneModel.groupModel == null) {
                sceneModel.groupModel = groupModel;
            }
            if (!CollectionUtils.isCollectionEmpty(sceneModel.groupModel.groupMembers) && !sceneModel.groupModel.isHasLoaded) {
                if (componentLoadedListener != null) {
                    mainHandler.post(this::notifyGroupLoadStart);
                }
                final int groupMemberSize = 3;
                // At most three members: member i gets anchor position i + 8 and index i + 7, so
                // the first member sits at ANCHOR_POSITIONS[8] and focuses with entity preset 7.
                int totalSize = Math.min(groupMemberSize, sceneModel.groupModel.groupMembers.size());
                for (int i = 0; i < totalSize; i++) {
                    AvatarPTA member = sceneModel.groupModel.groupMembers.get(i);
                    member.setPosition(CameraPresets.ANCHOR_POSITIONS[i + 8]);
                    member.setIndex(i + 7);
                    if (member.getUserInfo() != null) {
                        member.getUserInfo().isGroupMember = true;
                    }
                    renderer.addEvent(() -> loadGroupMemberIfNeeded(member));
                }
                renderer.addEvent(this::loadGroupAtmosphere);
                // The flag is set as soon as the events are queued, so a second call before they
                // run queues nothing; synchronized keeps two callers from both passing the check.
                sceneModel.groupModel.isHasLoaded = true;
            }
        }
    }

    /**
     * 异步，走流程加载
     */
    public void setCurrentPerson(AvatarPTA person) {
        if (person == null) {
            return;
        }
        // Stored so startScene can submit it again; the load runs as the renderer's pending
        // callback.
        this.currentPerson = person;
        renderer.setPendingCallback(() -> loadMainPersonScene(person));
    }

    /**
     * 添加好友模型、位置
     */
    public synchronized void addFriend(final int slot, AvatarPTA friend) {
        // Ignored before loadScene. A slot of 0 or more places the friend at that anchor, makes
        // the slot its index (its entity camera preset) and adds it if new and fewer than seven
        // are stored; slot -1 only requests loading of a friend already listed.
        if (sceneModel != null) {
            if (sceneModel.friendModel == null) {
                sceneModel.friendModel = new AvatarFriendModel();
                // A CopyOnWriteArrayList lets the renderer tasks iterate the friends while other
                // threads add or remove them.
                sceneModel.friendModel.friends = new CopyOnWriteArrayList<>();
            }
            if (slot >= 0) {
                friend.setPosition(CameraPresets.ANCHOR_POSITIONS[slot]);
                friend.setIndex(slot);
                if (!sceneModel.friendModel.friends.contains(friend)) {
                    if (sceneModel.friendModel.friends.size() < 7) {
                        sceneModel.friendModel.friends.add(friend);
                    }
                }
            }
            // The load is queued for every slot value; loadFriendPerson skips friends that are not
            // in the list.
            renderer.addEvent(() -> loadFriendPerson(friend));
        }
    }

    /**
     * 校验是否符合条件，走流程加载
     */
    public void loadScene(SceneModel sceneModel) {
        // A scene model and a main character are both required; every other part of the model is
        // optional.
        if (sceneModel == null) {
            MediaLog.w("AvatarScene", "sceneModel不能为空");
            return;
        }
        if (sceneModel.mainCharacter == null) {
            MediaLog.w("AvatarScene", "主体人物模型不能为空");
            return;
        }
        applySceneModel(sceneModel);
    }

    /**
     * 注销和重置底层对象
     */
    @Override
    public void onSurfaceDestroy() {
        // Handlers go first so no further messages arrive, then load flags, panels and sub-model
        // caches are cleared before the engine scene is destroyed, so the next load rebuilds every
        // person and panel.
        unregisterRenderHandlers();
        resetPersonLoadState();
        textViewVisibility.clear();
        subModelCache.clear();
        engine.destroyScene();
        sceneLoaded = false;
    }

    /**
     * 主人物播放默认动画
     */
    public void removeDefaultEntity() {
        // Only calls the engine's startAnimation for "Default" on the renderer; no model is
        // removed.
        removeEntityAsync("Default");
    }

    /**
     * 在渲染线程让指定人物播放默认动画
     */
    public void removeEntityAsync(final String entityId) {
        renderer.queueTask(() -> removeEntity(entityId));
    }

    /**
     * 获取身体组件包的后缀
     */
    protected String getBodyBundleSuffix(String dressFile) {
        // A path containing "ChestA" gives "_GirlChestA", one containing "ChestB" gives
        // "_GirlChestB", checked in that order; anything else, including an empty path, gives "".
        // Subclasses may override it.
        if (TextUtils.isEmpty(dressFile)) {
            return "";
        }
        if (dressFile.contains("ChestA")) {
            return "_GirlChestA";
        }
        if (dressFile.contains("ChestB")) {
            return "_GirlChestB";
        }
        return "";
    }

    /**
     * 指定人物播放默认动画
     */
    private void removeEntity(String id) {
        engine.startAnimation(id);
    }

    /**
     * 移动相机到预设角度 6
     */
    public void focusCameraPreset6(boolean animate, boolean needReset) {
        renderer.queueTask(() -> moveCameraToPreset6(animate, needReset));
    }

    /**
     * 移动相机到预设角度 13
     */
    public void focusCameraPreset13(boolean animate) {
        renderer.queueTask(() -> moveCameraToPreset13(animate));
    }

    /**
     * 移动相机到预设角度 10
     */
    public void focusCameraPreset10(boolean animate) {
        renderer.queueTask(() -> moveCameraToPreset10(animate));
    }

    /**
     * 启动场景，重新加载已有的场景和人物
     */
    public void startScene() {
        // Resumes after exitScene: rendering resumes, the ready callback is armed again when a
        // resource path is known, the stored scene is applied again (exitScene cleared
        // sceneLoaded), the current person is resubmitted, and fog is switched back on.
        renderer.resumeScene();
        if (!TextUtils.isEmpty(resourcePath)) {
            renderer.setReadyCallback(this::initializeRendering);
        }
        if (sceneModel != null) {
            applySceneModel(sceneModel);
        }
        if (currentPerson != null) {
            setCurrentPerson(currentPerson);
        }

        renderer.queueTask(this::enableEngineUpdates);
    }

    /**
     * 移动相机到预设角度 8
     */
    public void focusCameraPreset8(boolean animate) {
        renderer.queueTask(() -> moveCameraToPreset8(animate));
    }

    /**
     * 移动相机到预设角度 5
     */
    public void focusCameraPreset5(boolean animate, boolean needReset) {
        renderer.queueTask(() -> moveCameraToPreset5(animate, needReset));
    }

    /**
     * 退出场景渲染
     */
    public void exitScene() {
        MediaLog.d("AvatarScene", "exitScene");
        // Drops queued renderer tasks and every main-looper callback, including pending load
        // notices and the delayed camera-finished notice; gestures are turned off and sceneLoaded
        // cleared so startScene can load again.
        renderer.cancelTasks();
        mainHandler.removeCallbacksAndMessages(null);
        if (renderer.textureView instanceof SceneGLTextureView) {
            ((SceneGLTextureView) renderer.textureView).setCanDealGesture(false);
        }
        sceneLoaded = false;
        renderer.pauseScene();
    }

    public void focusEntity(String id) {
        // Always animates the camera move.
        focusEntityCamera(id, true);
    }

    /**
     * 滚动到指定人物相机角度
     */
    public void focusEntityCamera(final String id, final boolean animate) {
        // Empty ids are ignored here; an id matching no person does nothing on the renderer.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        renderer.queueTask(() -> applyEntityCameraConfig(id, animate));
    }

    /**
     * 获取预设位置的屏幕坐标
     */
    public void requestPresetPosition(int cameraPresetIdx, String key, OnGetModelPosition callback) {
        // The callback receives the screen coordinates on the main looper, and not at all if the
        // engine returns no projection.
        renderer.queueTask(() -> fetchPresetPosition(cameraPresetIdx, callback, key));
    }

    public void switchScene(SceneType sceneType) {
        switchSceneWithAnimation(sceneType, true);
    }

    /**
     * 获取人物位置的屏幕坐标
     */
    public void requestPresetPositionAlt(int cameraPresetIdx, String key, OnGetModelPosition callback) {
        renderer.queueTask(() -> fetchPresetPositionAlt(cameraPresetIdx, callback, key));
    }

    /**
     * 切换到指定场景的相机角度
     */
    public void switchSceneWithAnimation(SceneType sceneType, boolean animate) {
        // Types outside the four handled by applySceneTypeCamera leave the camera unchanged.
        renderer.queueTask(() -> applySceneTypeCamera(sceneType, animate));
    }

    /**
     * 停止指定人物动画并设置播放速率，listener 未使用
     */
    public void setEntityScaleAsync(final String entityId, float scale, BitmapUtils.OnReadBitmapListener listener) {
        renderer.queueTask(() -> setEntityScale(entityId, scale));
    }

    /**
     * Called from the constructors before any other renderer use. An override can supply another
     * renderer but runs before the subclass's own fields are initialised, so it must not depend on
     * them.
     */
    protected void createRenderer(GLTextureView textureView) {
        this.renderer = new BaseSceneRenderer(textureView);
    }

    public AvatarScene(GLTextureView textureView, boolean fullScreen, boolean hasBadge) {
        this.fullScreen = fullScreen;
        createRenderer(textureView);
        // With hasBadge true the texture keeps the renderer's own size even when not fullscreen.
        if (!fullScreen && !hasBadge) {
            renderer.setTextureSize(1080, (int) (DisplayUtils.getRealScreenHeight() * 1.0d / DisplayUtils.getRealScreenWidth() * 1080));
        }
        renderer.setSurfaceDestroyListener(this);
    }

    /**
     * 移除群聊人物和群聊标题
     */
    public synchronized void unloadGroupModel() {
        // Needs a loaded scene model. Members are copied so the queued removals work on a fixed
        // list, the atmosphere and title removal is queued after them, and the group is cleared at
        // once so a later loadGroupModel can store a new one.
        if (sceneModel.groupModel != null && !CollectionUtils.isCollectionEmpty(sceneModel.groupModel.groupMembers)) {
            List<AvatarPTA> groupMembers = new ArrayList<>(sceneModel.groupModel.groupMembers);
            for (AvatarPTA member : groupMembers) {
                renderer.queueTask(() -> loadGroupMember(member));
            }
            postGroupTitleLoad();
            sceneModel.groupModel = null;
        }
    }

    public synchronized void removeFriend(AvatarPTA friend) {
        if (friend != null) {
            if (sceneModel != null) {
                if (sceneModel.friendModel != null && !CollectionUtils.isCollectionEmpty(sceneModel.friendModel.friends)) {
                    boolean remove = sceneModel.friendModel.friends.remove(friend);
                    MediaLog.d("AvatarScene", "remove person --- " + remove);
                    // The view removal is queued even when the friend was not in the list.
                    renderer.queueTask(() -> removePersonView(friend));
                }
            }
        }
    }

    public void playSceneAnimation(String animationPath, int playMode) {
        // Always plays on "Default".
        renderer.queueTask(() -> playDefaultAnimation(animationPath, playMode));
    }

    public void setResourcePath(String resourcePath) {
        if (TextUtils.isEmpty(resourcePath)) {
            return;
        }
        this.resourcePath = resourcePath;
        // The ready callback will load the scene from this path through initializeRendering.
        renderer.setReadyCallback(this::initializeRendering);
    }

    /**
     * 切换生效
     */
    public void setCameraConfig(CameraConfig cameraConfig, boolean animate) {
        if (cameraConfig == null) {
            return;
        }
        // The field is set at once, so visibility checks made before the queued apply runs already
        // see the new name.
        this.cameraConfig = cameraConfig;
        renderer.queueTask(() -> applyCameraConfig(animate, cameraConfig));
    }

    /**
     * 参数未使用
     */
    public void setPosition(float cameraX, float cameraY, float zoom) {
        renderer.queueTask(AvatarScene::clearCameraState);
    }

    /**
     * 设置角度
     */
    public void setRotation(float angle) {
        // 角度转弧度
        float radians = (float) (angle / 180 * 3.14);
        // Uses 3.14 as pi: 90 degrees gives 1.57 and 180 gives 3.14.
        setVerticalOffset(0, radians, 0);
    }

    /**
     * 只保存相机配置，不立即生效
     */
    public void storeCameraConfig(CameraConfig cameraConfig) {
        // Meant for use before loading: loadSceneResources and loadMainPersonScene apply it
        // without animation.
        this.cameraConfig = cameraConfig;
    }

    public void setCameraStatusListener(AvatarRenderer.OnCameraRendererStatusListener listener) {
        this.renderer.setStatusListener(listener);
    }

    private static void clearCameraState() {
    }

    public void setComponentLoadedListener(OnComponentLoaded componentLoadedListener) {
        this.componentLoadedListener = componentLoadedListener;
    }

    public void setEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
        // A SceneGLTextureView gets the same listener, which also receives the click and
        // camera-finished callbacks from this class.
        if (renderer.textureView instanceof SceneGLTextureView) {
            ((SceneGLTextureView) renderer.textureView).setOnEventListener(eventListener);
        }
    }

    /**
     * 设置渲染模式
     */
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    /**
     * 设置纵向偏移量。
     */
    public void setVerticalOffset(float x, float y, float z) {
        // Only y is stored and applied; x and z are dropped.
        this.verticalOffset = y;
        renderer.queueTask(() -> applyVerticalOffset(y));
    }
}
