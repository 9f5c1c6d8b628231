package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The 2D avatar resources put together from the dynamic resources: the background bundle and, per
 * part (avatarType), the bundles that can be worn and their colours.
 */
public class RingAvatarData implements Serializable {
    public String bgBundleMd5;
    public String maleBundleUrl;
    private List<AspectData> data;

    public List<AspectData> getData() {
        return data;
    }

    public void setData(List<AspectData> data) {
        this.data = data;
    }

    /** One part of the avatar (hair, eyes, clothes ...) and what it can wear. */
    public static class AspectData implements Serializable {
        public int avatarType;
        public List<AspectBundle> bundles;
        public List<AspectColor> colors;
    }

    /** One bundle of a part: its archive, an optional nested dynamic resource, icon and parameters. */
    public static class AspectBundle implements Serializable {
        public String bundleID;
        public String bundleUrl;
        public String dynamicResourceUrl;
        public String md5;
        public String bundleName;
        public String iconUrl;
        public boolean newLabel;
        public boolean isSoul;
        public int avatarType;
        public List<AspectBundleParam> params;

        public String getBundleUrl() {
            return bundleUrl;
        }
    }

    /** A parameter a bundle sets on the renderer (name and value). */
    public static class AspectBundleParam implements Serializable {
        public String name;
        public float value;
    }

    /** A colour offered for a part ("r,g,b") with how strongly it is applied. */
    public static class AspectColor implements Serializable {
        public String color;
        public float intensity;
    }
}
