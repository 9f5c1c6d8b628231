/*
 * Holds one avatar part as a plain bean that is filled and read only through its accessors; the
 * subclasses for colours, face shapes and worn bundles add their own fields on top. deepClone
 * copies the whole object, prices included, through DeepCopy, while toString shows only the fields
 * that identify the part.
 */
package cn.quarolor.android.nawa.model;

import java.io.IOException;
import java.io.Serializable;

/**
 * One avatar part offered by the server (a hair style, a colour, a face shape, a piece of
 * clothing): its component type, bundle archive (and the KTX archive the meta-human renderer
 * uses) and its price. percent and isExist are the local download state.
 */
public class AspectMo implements Serializable {
    private int componentType;
    private String bundleID;
    private String bundleName;
    private String bundleUrl;
    private String bundleMd5;
    private String ktxBundleUrl;
    private String ktxBundleMd5;
    private String iconUrl;
    private String brandIconUrl;
    /**
     * Boxed, so it can be null besides true and false; a caller that unboxes it without a null
     * check throws.
     */
    private Boolean hasOwned;
    private BundleCommodityMo commodityInfo;
    /**
     * A second price beside commodityInfo; the currencyType of each BundleCommodityMo says which
     * currency it is in.
     */
    private BundleCommodityMo pointCommodityInfo;
    private int showUpdate;
    private boolean selected;
    private int percent;
    /**
     * Null until set, which differs from false; isExist() hands back this Boolean unchanged.
     */
    private Boolean isExist;
    /** 1 when the item belongs to the app's own avatar style; the maker lists only those. */
    private int isSoul;

    public int getComponentType() {
        return componentType;
    }

    public void setComponentType(int componentType) {
        this.componentType = componentType;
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

    public String getBundleUrl() {
        return bundleUrl;
    }

    public void setBundleUrl(String bundleUrl) {
        this.bundleUrl = bundleUrl;
    }

    public String getBundleMd5() {
        return bundleMd5;
    }

    public void setBundleMd5(String bundleMd5) {
        this.bundleMd5 = bundleMd5;
    }

    public String getKtxBundleUrl() {
        return ktxBundleUrl;
    }

    public void setKtxBundleUrl(String ktxBundleUrl) {
        this.ktxBundleUrl = ktxBundleUrl;
    }

    public String getKtxBundleMd5() {
        return ktxBundleMd5;
    }

    public void setKtxBundleMd5(String ktxBundleMd5) {
        this.ktxBundleMd5 = ktxBundleMd5;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBrandIconUrl() {
        return brandIconUrl;
    }

    public void setBrandIconUrl(String brandIconUrl) {
        this.brandIconUrl = brandIconUrl;
    }

    public Boolean getHasOwned() {
        return hasOwned;
    }

    public void setHasOwned(Boolean hasOwned) {
        this.hasOwned = hasOwned;
    }

    public BundleCommodityMo getCommodityInfo() {
        return commodityInfo;
    }

    public void setCommodityInfo(BundleCommodityMo commodityInfo) {
        this.commodityInfo = commodityInfo;
    }

    public BundleCommodityMo getPointCommodityInfo() {
        return pointCommodityInfo;
    }

    public void setPointCommodityInfo(BundleCommodityMo pointCommodityInfo) {
        this.pointCommodityInfo = pointCommodityInfo;
    }

    public int getShowUpdate() {
        return showUpdate;
    }

    public void setShowUpdate(int showUpdate) {
        this.showUpdate = showUpdate;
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

    /**
     * May return null, so using it directly in a condition throws when the state was never set.
     */
    public Boolean isExist() {
        return isExist;
    }

    public void setExist(Boolean isExist) {
        this.isExist = isExist;
    }

    public int getIsSoul() {
        return isSoul;
    }

    public void setIsSoul(int isSoul) {
        this.isSoul = isSoul;
    }

    /**
     * The copy keeps the runtime class, so a subclass and its extra fields come back too, and the
     * caller casts the Object. Every object reached from here must be Serializable, or writing
     * fails with an IOException.
     */
    public Object deepClone() throws IOException, ClassNotFoundException {
        return DeepCopy.of(this);
    }

    @Override
    public String toString() {
        // Prints the subclass name and leaves out prices and local state: a fresh preset head with
        // only its type set prints as AspectPropMo{componentType=18, bundleID=null,
        // bundleName=null, bundleUrl=null}.
        return getClass().getSimpleName() + "{componentType=" + componentType + ", bundleID=" + bundleID
                + ", bundleName=" + bundleName + ", bundleUrl=" + bundleUrl + "}";
    }
}
