package resource;

import cn.quarolor.android.nawa.model.AspectBodyMo;

/**
 * The built-in (offline) body parts an avatar falls back to: the default top and bottom that are
 * put on when a full-body outfit or a suit is taken off.
 */
public class ResourceOffHelper {

    private ResourceOffHelper() {
    }

    /**
     * A free, owned body part of this component type, from the given bundle id and archive url;
     * its bundle name is the archive's file name without ".zip".
     */
    public static AspectBodyMo getDefaultBodyMo(int componentType, String bundleId, String bundleUrl) {
        AspectBodyMo mo = new AspectBodyMo();
        mo.setComponentType(componentType);
        mo.setBundleID(bundleId);
        mo.setBundleUrl(bundleUrl);
        if (bundleUrl != null) {
            String name = bundleUrl.substring(bundleUrl.lastIndexOf('/') + 1);
            mo.setBundleName(name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name);
        }
        mo.setHasOwned(true);
        return mo;
    }
}
