/*
 * Manages avatar components in a render scene through RingRender and records in itemStates whether
 * each bundle is currently applied. setup stores the handle and adds a default Makeup component.
 * setComponent chooses between replacing the item, setting a string parameter, or adding an item,
 * and removeComponent undoes that. The apply methods write color or position floats, and
 * visibility is written as a 1 or 0 float. itemStates uses bundles as HashMap keys, so matching
 * depends on ComponentBundle's equals and hashCode.
 */
package app.scene;

import android.text.TextUtils;

import cn.syvefen.android.avatar.attribute.ColorComponentBundle;
import cn.syvefen.android.avatar.attribute.ComponentBundle;
import cn.syvefen.android.avatar.attribute.PositionComponentBundle;
import cn.syvefen.android.avatar.attribute.TypeName;
import cn.syvefen.android.avatar.manager.IManager;

import com.soulface.utils.MediaLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.avatar.link.LinkBuilderFactory;
import project.android.fastimage.filter.soul.RingRender;

/**
 * 场景组件管理器
 */
public class ComponentManager implements IManager {

    private static final String TAG = "SceneComponentManager";

    private int sceneHandle;

    // 用来记录component的item的状态
    private final Map<ComponentBundle, Boolean> itemStates = new HashMap<>(16);
    /**
     * Added by setup with an empty path so the scene always has a default component.
     */
    private final ComponentBundle defaultBundle = new ComponentBundle("Default", "Makeup", "");

    private void addComponentItem(ComponentBundle bundle) {
        MediaLog.d(TAG, "addComponentItem key = " + bundle.key + ",path = " + bundle.path);
        int result = RingRender.addItem(sceneHandle, bundle.key, bundle.path);
        MediaLog.d(TAG, "addComponentItem " + (result > 0 ? "success" : "failed"));
    }

    private void setComponentParam(ComponentBundle bundle) {
        MediaLog.d(TAG, "RingRender.setItemParamS name = " + bundle.key + ",values = " + bundle.path);
        // TextUtils.isEmpty covers both null and "", and in either case the pass is added as an
        // item with no file instead of being set as a parameter.
        if (TextUtils.isEmpty(bundle.path)) {
            int result = RingRender.addItem(sceneHandle, bundle.key, "");
            MediaLog.d(TAG, "RingRender.setItemParamS result = " + result);
        } else {
            int result = RingRender.itemSetParamS(sceneHandle, bundle.key, bundle.path);
            MediaLog.d(TAG, "RingRender.setItemParamS result = " + result);
        }
    }

    private void removeComponentItem(ComponentBundle bundle) {
        MediaLog.d(TAG, "removeComponentItem key = " + bundle.key);
        int result = RingRender.removeItem(sceneHandle, bundle.key);
        MediaLog.d(TAG, "removeComponentItem " + (result > 0 ? "success" : "failed"));
    }

    /**
     * A pass is cleared by writing an empty string, so the item itself stays in the scene.
     */
    private void clearComponentParam(ComponentBundle bundle) {
        MediaLog.d(TAG, "RingRender.setItemParamS name = " + bundle.key + ",values = ");
        int result = RingRender.itemSetParamS(sceneHandle, bundle.key, "");
        MediaLog.d(TAG, "RingRender.setItemParamS result = " + result);
    }

    private void replaceComponentItem(ComponentBundle bundle) {
        MediaLog.d(TAG, "replaceComponentItem key = " + bundle.key + ",path = " + bundle.path);
        RingRender.replaceItem(sceneHandle, bundle.key, bundle.path);
    }

    /**
     * Only a ColorComponentBundle's color or a PositionComponentBundle's position is written. Any
     * other bundle type, or a null array, writes nothing. A four-float color, for example, is sent
     * with a count of 4.
     */
    private void setComponentFloats(ComponentBundle bundle) {
        float[] values = null;
        if (bundle instanceof ColorComponentBundle &&
                ((ColorComponentBundle) bundle).color != null) {
            values = ((ColorComponentBundle) bundle).color;
        } else if (bundle instanceof PositionComponentBundle &&
                ((PositionComponentBundle) bundle).position != null) {
            values = ((PositionComponentBundle) bundle).position;
        }
        if (values != null) {
            MediaLog.d(TAG, "RingRender.itemSetParamfv name = " + bundle.key + ",values = " + Arrays.toString(values));
            int result = RingRender.itemSetParamfv(sceneHandle, bundle.key, values, values.length);
            MediaLog.d(TAG, "RingRender.itemSetParamfv result = " + result);
        }
    }

    @Override
    public void setup(int sceneHandle) {
        MediaLog.d(TAG, "setup sceneHandle = " + sceneHandle);
        this.sceneHandle = sceneHandle;
        // 场景要有默认的组件
        addComponentItem(defaultBundle);
    }

    /**
     * 更换组件，两个类型，一个是pass pass参数调整通过设置item的param来更新；另一个需要add或replace item
     * 头和身体不能remove add 一定要replace
     *
     * @param bundle 组件包装类
     */
    public void setComponent(ComponentBundle bundle) {
        // The state is read before branching, because removeComponent below changes the map.
        Boolean item = itemStates.get(bundle);
        // Head and Body always go through replace and skip the removal step. Any other bundle
        // marked true is removed first, so setting the same non-pass bundle twice removes it and
        // adds it again.
        if (bundle.itemName.equals("Head") || bundle.itemName.equals("Body")) {
            replaceComponentItem(bundle);
        } else {
            if (item != null && item) {
                removeComponent(bundle);
                itemStates.put(bundle, false);
            }
            if (bundle.isPass) {
                setComponentParam(bundle);
            } else {
                addComponentItem(bundle);
            }
        }
        // Every path ends with the bundle marked true, whatever RingRender returned.
        itemStates.put(bundle, true);
    }

    @Override
    public void destroy() {
        itemStates.clear();
    }

    public void removeComponent(ComponentBundle bundle) {
        if (bundle.isPass) {
            clearComponentParam(bundle);
        } else {
            removeComponentItem(bundle);
        }
        // The state only moves from true to false; a bundle that was never tracked stays
        // untracked.
        Boolean item = itemStates.get(bundle);
        if (item != null && item) {
            itemStates.put(bundle, false);
        }
    }

    public void applyComponent(ComponentBundle bundle) {
        if (bundle == null) {
            return;
        }
        setComponentFloats(bundle);
        // Marks the bundle applied without adding an item; only its float parameters are written.
        if (!itemStates.containsKey(bundle) || !itemStates.get(bundle)) {
            itemStates.put(bundle, true);
        }
    }

    public void applyPositionComponent(PositionComponentBundle bundle) {
        if (bundle == null) {
            return;
        }
        setComponentFloats(bundle);
        if (!itemStates.containsKey(bundle) || !itemStates.get(bundle)) {
            itemStates.put(bundle, true);
        }
    }

    /**
     * 设置可见
     */
    public void setComponentVisible(ComponentBundle bundle, boolean visible) {
        if (bundle == null) {
            return;
        }
        // The key is built from the bundle's object and item names rather than bundle.key, and it
        // does not consult itemStates.
        String visibleKey = LinkBuilderFactory.forType(TypeName.Component.name)
                .setObjectName(bundle.objectName)
                .setItemName(bundle.itemName)
                .setExtra("Visible")
                .generateLink();
        if (visible) {
            RingRender.itemSetParamfv(sceneHandle, visibleKey, new float[]{1}, 1);
        } else {
            RingRender.itemSetParamfv(sceneHandle, visibleKey, new float[]{0}, 1);
        }
    }
}
