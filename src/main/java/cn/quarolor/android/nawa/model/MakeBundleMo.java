/*
 * Holds one editor tab as a bean. The four lists are independent of each other, and each may be
 * null or empty. deepClone copies the whole tab, lists and parts included, through DeepCopy.
 */
package cn.quarolor.android.nawa.model;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * One tab of the avatar editor: the parts (bundleInfos), face shapes (facepupInfos), colours
 * (colors) and outfits (dressUpInfos) offered for componentType.
 */
public class MakeBundleMo implements Serializable {
    private int componentType;
    private int dataType;
    private String iconUrl;
    private List<AspectPropMo> bundleInfos;
    private List<AspectParamMo> facepupInfos;
    private List<AspectColorMo> colors;
    private List<AspectBodyMo> dressUpInfos;
    /**
     * A primitive, so it reads false until set; nothing in this class sets it.
     */
    private boolean hasRequest;

    public int getComponentType() {
        return componentType;
    }

    public void setComponentType(int componentType) {
        this.componentType = componentType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this tab;
     * deepClone is the way to get a separate one.
     */
    public List<AspectPropMo> getBundleInfos() {
        return bundleInfos;
    }

    public void setBundleInfos(List<AspectPropMo> bundleInfos) {
        this.bundleInfos = bundleInfos;
    }

    public List<AspectParamMo> getFacepupInfos() {
        return facepupInfos;
    }

    public void setFacepupInfos(List<AspectParamMo> facepupInfos) {
        this.facepupInfos = facepupInfos;
    }

    public List<AspectColorMo> getColors() {
        return colors;
    }

    public void setColors(List<AspectColorMo> colors) {
        this.colors = colors;
    }

    public List<AspectBodyMo> getDressUpInfos() {
        return dressUpInfos;
    }

    public void setDressUpInfos(List<AspectBodyMo> dressUpInfos) {
        this.dressUpInfos = dressUpInfos;
    }

    public boolean getHasRequest() {
        return hasRequest;
    }

    public void setHasRequest(boolean hasRequest) {
        this.hasRequest = hasRequest;
    }

    /**
     * The copy holds new lists with new part objects, so selecting or downloading on the copy's
     * parts leaves this tab's parts as they were; the result must be cast back to MakeBundleMo.
     */
    public Object deepClone() throws IOException, ClassNotFoundException {
        return DeepCopy.of(this);
    }
}
