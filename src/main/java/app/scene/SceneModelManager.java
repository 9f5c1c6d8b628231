/*
 * Adds, removes, shows and hides character models in the loaded RingRender scene. Each operation
 * builds a People-type link from the model's object name with item name Default. It then calls
 * RingRender with the handle stored by setup, so setup must run before any of them. After destroy
 * the stored handle is 0.
 */
package app.scene;

import cn.syvefen.android.avatar.attribute.HumanModel;
import cn.syvefen.android.avatar.manager.IManager;

import com.soulface.utils.MediaLog;

import app.avatar.link.LinkBuilderFactory;
import project.android.fastimage.filter.soul.RingRender;

/**
 * Desc 场景内人物管理器
 *
 */
public class SceneModelManager implements IManager {
    private static final String TAG = "SceneModelManager";

    /**
     * Set by setup and reset to 0 by destroy, so calls made outside that window use handle 0.
     */
    private int sceneHandle;

    private void addModel(String caption, String modelPath) {
        MediaLog.d(TAG, "innerAddModel key = " + caption + ",path = " + modelPath);
        // A positive result means the item was added. A failure is only logged and is not reported
        // to the caller.
        int result = RingRender.addItem(sceneHandle, caption, modelPath);
        MediaLog.d(TAG, "innerAddModel " + (result > 0 ? "success" : "failed"));
    }

    private void removeModel(String caption, String modelPath) {
        new StringBuilder().append("innerRemoveModel key = ").append(caption).append(",path = ").append(modelPath);
        // The item is removed by its link alone; the result is not checked or returned.
        int result = RingRender.removeItem(sceneHandle, caption);
        new StringBuilder().append("innerRemoveModel ").append(result > 0 ? "success" : "failed");
    }

    public void addHuman(HumanModel model) {
        String caption = LinkBuilderFactory.forType("People")
                .setObjectName(model.objectName)
                .setItemName("Default")
                .generateLink();
        addModel(caption, model.path);
    }

    public void removeHuman(HumanModel model) {
        String caption = LinkBuilderFactory.forType("People")
                .setObjectName(model.objectName)
                .setItemName("Default")
                .generateLink();
        removeModel(caption, model.path);
    }

    @Override
    public void destroy() {
        sceneHandle = 0;
    }

    public void setHumanVisible(HumanModel model, boolean visible) {
        String caption = LinkBuilderFactory.forType("People")
                .setObjectName(model.objectName)
                .setItemName("Default")
                .setExtra("Visible")
                .generateLink();
        // Visibility is written as a one-element float parameter on the link with extra Visible:
        // 1.0 shows the model and 0.0 hides it.
        if (visible) {
            RingRender.itemSetParamfv(sceneHandle, caption, new float[]{1.0f}, 1);
        } else {
            RingRender.itemSetParamfv(sceneHandle, caption, new float[]{0.0f}, 1);
        }
    }

    @Override
    public void setup(final int sceneHandle) {
        MediaLog.d(TAG, "setup sceneHandle = " + sceneHandle);
        this.sceneHandle = sceneHandle;
    }
}
