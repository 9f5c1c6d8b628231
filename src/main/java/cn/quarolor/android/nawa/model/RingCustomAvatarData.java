/*
 * Models a user's custom avatar and turns its worn parts into local bundle file paths for the
 * renderer. The data list holds the worn entries; getAvatarBundle looks one up by component type,
 * and fillPaths clears the part path fields and then sets each one from the matching entry's
 * bundle url, picking the KTX archive when the meta flag is set. The path fields are plain state
 * that fillPaths overwrites on every call, so they hold the result of the last setBundleFiles or
 * setMetaBundleFiles call. deepClone gives an independent copy.
 */
package cn.quarolor.android.nawa.model;

import android.text.TextUtils;
import app.selvavex.AiModelPaths;
import cn.quarolor.android.nawa.util.NawaCacheManager;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's custom avatar: the parts worn (data), the head bundle built from its face shapes
 * (bundleName), and the local file of each worn bundle, which setBundleFiles and
 * setMetaBundleFiles fill in from data before the renderer loads them.
 */
public class RingCustomAvatarData implements Serializable {
    private long avatarId;
    private String avatarName;
    private String avatarIcon;
    private int type;
    private int componentType;
    private int currentType;
    private String bundleID;
    private String bundleName;
    private String hairBundleName;
    private List<AvatarBundleMo> data;
    private boolean selected;
    private int percent;
    /**
     * Boxed, so it has three states; null is distinct from false, and a caller that unboxes it
     * while it is null throws NullPointerException.
     */
    private Boolean isExist;
    private String hairPath;
    private String hatPath;
    private String otherPath;
    private String faguPath;
    private String glassPath;
    private String saihongPath;
    private String lianzhuangPath;
    private String huziPath;
    private String ershiPath;
    private String yanxianPath;
    private String yanyingPath;
    /**
     * Lipstick bundle path; set by fillPaths for LIPSTICK entries.
     */
    private String kouhongPaht;

    public long getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(long avatarId) {
        this.avatarId = avatarId;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public String getAvatarIcon() {
        return avatarIcon;
    }

    public void setAvatarIcon(String avatarIcon) {
        this.avatarIcon = avatarIcon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getComponentType() {
        return componentType;
    }

    public void setComponentType(int componentType) {
        this.componentType = componentType;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public String getBundleID() {
        return bundleID;
    }

    public void setBundleID(String bundleID) {
        this.bundleID = bundleID;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getHairBundleName() {
        return hairBundleName;
    }

    public void setHairBundleName(String hairBundleName) {
        this.hairBundleName = hairBundleName;
    }

    public List<AvatarBundleMo> getData() {
        return data;
    }

    public void setData(List<AvatarBundleMo> data) {
        this.data = data;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public Boolean isExist() {
        return isExist;
    }

    public void setExist(Boolean isExist) {
        this.isExist = isExist;
    }

    public String getHairPath() {
        return hairPath;
    }

    public void setHairPath(String hairPath) {
        this.hairPath = hairPath;
    }

    public String getHatPath() {
        return hatPath;
    }

    public void setHatPath(String hatPath) {
        this.hatPath = hatPath;
    }

    public String getOtherPath() {
        return otherPath;
    }

    public void setOtherPath(String otherPath) {
        this.otherPath = otherPath;
    }

    public String getFaguPath() {
        return faguPath;
    }

    public void setFaguPath(String faguPath) {
        this.faguPath = faguPath;
    }

    public String getGlassPath() {
        return glassPath;
    }

    public void setGlassPath(String glassPath) {
        this.glassPath = glassPath;
    }

    public String getSaihongPath() {
        return saihongPath;
    }

    public void setSaihongPath(String saihongPath) {
        this.saihongPath = saihongPath;
    }

    public String getLianzhuangPath() {
        return lianzhuangPath;
    }

    public void setLianzhuangPath(String lianzhuangPath) {
        this.lianzhuangPath = lianzhuangPath;
    }

    public String getHuziPath() {
        return huziPath;
    }

    public void setHuziPath(String huziPath) {
        this.huziPath = huziPath;
    }

    public String getErshiPath() {
        return ershiPath;
    }

    public void setErshiPath(String ershiPath) {
        this.ershiPath = ershiPath;
    }

    public String getYanxianPath() {
        return yanxianPath;
    }

    public void setYanxianPath(String yanxianPath) {
        this.yanxianPath = yanxianPath;
    }

    public String getYanyingPath() {
        return yanyingPath;
    }

    public void setYanyingPath(String yanyingPath) {
        this.yanyingPath = yanyingPath;
    }

    public String getKouhongPaht() {
        return kouhongPaht;
    }

    public void setKouhongPaht(String kouhongPaht) {
        this.kouhongPaht = kouhongPaht;
    }

    // Component types of the worn bundles (2..17 are head parts; 3 face, 5 eyebrows, 6 eyes,
    // 9 mouth and 11 nose are shapes and colours, which have no bundle file).
    public static final int HAIR = 2;
    /**
     * Types 3, 5, 6, 9 and 11 have no constant; a dataType 0 entry of one of them that carries a
     * url is collected into otherPath by the default case.
     */
    public static final int BLUSH = 4;
    public static final int EYE_LINER = 7;
    public static final int EYE_SHADOW = 8;
    public static final int LIPSTICK = 10;
    public static final int BEARD = 12;
    public static final int FACE_MAKEUP = 13;
    public static final int EARRINGS = 14;
    public static final int GLASSES = 15;
    public static final int HAT = 16;
    public static final int HAIR_HOOP = 17;

    /** The worn entry of this component type, or null. */
    public AvatarBundleMo getAvatarBundle(int type) {
        // With no data list there is nothing worn, so no type can match.
        if (data == null) {
            return null;
        }
        for (AvatarBundleMo bundle : data) {
            // Null entries are skipped, and the first entry of the type wins if the list holds
            // more than one.
            if (bundle != null && bundle.getComponentType() == type) {
                return bundle;
            }
        }
        return null;
    }

    /** Fills the part paths from the bundle archives, unzipped in the avatar bundle directory. */
    public void setBundleFiles() {
        fillPaths(false);
    }

    /** Like setBundleFiles, but a part with a KTX archive (the meta-human renderer's) uses that one. */
    public void setMetaBundleFiles() {
        fillPaths(true);
    }

    private void fillPaths(boolean meta) {
        String dir = NawaCacheManager.INSTANCE.getAvatarBundleDir();
        // Every path is cleared first so a part removed since the last call does not keep its old
        // path.
        hairPath = hatPath = otherPath = faguPath = glassPath = saihongPath = lianzhuangPath = null;
        huziPath = ershiPath = yanxianPath = yanyingPath = kouhongPaht = null;
        List<String> others = new ArrayList<>();
        if (data != null) {
            for (AvatarBundleMo bundle : data) {
                // Only entries with dataType 0 and bundle info yield a file; all other entries
                // leave the paths as they are.
                if (bundle == null || bundle.getDataType() != 0 || bundle.getBundleInfo() == null) {
                    continue;
                }
                AspectPropMo info = bundle.getBundleInfo();
                // The KTX url is used only in meta mode and only when it is non-empty; for
                // example, with meta true and an empty KTX url, the plain bundleUrl is used.
                String url = meta && !TextUtils.isEmpty(info.getKtxBundleUrl()) ? info.getKtxBundleUrl() : info.getBundleUrl();
                // A part with no usable url gets no path, so its field stays null.
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                String path = NawaCacheManager.INSTANCE.getUnzippedPath(dir, url);
                // Unlike getAvatarBundle, a later entry of the same type overwrites an earlier one
                // here, so the last match wins.
                switch (bundle.getComponentType()) {
                    case HAIR: hairPath = path; break;
                    case HAT: hatPath = path; break;
                    case GLASSES: glassPath = path; break;
                    case BEARD: huziPath = path; break;
                    case EARRINGS: ershiPath = path; break;
                    case HAIR_HOOP: faguPath = path; break;
                    case BLUSH: saihongPath = path; break;
                    case FACE_MAKEUP: lianzhuangPath = path; break;
                    case EYE_LINER: yanxianPath = path; break;
                    case EYE_SHADOW: yanyingPath = path; break;
                    case LIPSTICK: kouhongPaht = path; break;
                    // Any other type, including the head shape types, is gathered in list order
                    // for otherPath.
                    default: others.add(path); break;
                }
            }
        }
        if (!others.isEmpty()) {
            // Paths are joined with commas and no spaces, so paths a and b give "a,b"; with none,
            // otherPath stays null.
            otherPath = TextUtils.join(",", others);
        }
        // Falls back to hairBundleName only when no worn hair entry produced a path; the name is
        // appended to the effect dir as it is, with no separator added.
        if (hairPath == null && !TextUtils.isEmpty(hairBundleName)) {
            hairPath = AiModelPaths.getEffectDir() + hairBundleName;
        }
    }

    /**
     * Delegates to DeepCopy.of and passes on its IOException or ClassNotFoundException; the result
     * is typed Object, so callers cast it back.
     */
    public Object deepClone() throws IOException, ClassNotFoundException {
        return DeepCopy.of(this);
    }
}
