/*
 * Holds one worn part as a bean. Nothing here keeps dataType in step with bundleInfo and
 * facepupInfo, so a reader checks dataType and still guards against null.
 */
package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * One part the user wears: dataType 0 is a bundle (bundleInfo), 1 a face shape (facepupInfo);
 * color is its chosen colour, if any.
 */
public class AvatarBundleMo implements Serializable {
    private int componentType;
    /**
     * 0 and 1 as in the class comment; an unset value reads 0, which is the bundle case.
     */
    private int dataType;
    private AspectPropMo bundleInfo;
    private AspectParamMo facepupInfo;
    private AspectColorMo color;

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

    public AspectPropMo getBundleInfo() {
        return bundleInfo;
    }

    public void setBundleInfo(AspectPropMo bundleInfo) {
        this.bundleInfo = bundleInfo;
    }

    public AspectParamMo getFacepupInfo() {
        return facepupInfo;
    }

    public void setFacepupInfo(AspectParamMo facepupInfo) {
        this.facepupInfo = facepupInfo;
    }

    public AspectColorMo getColor() {
        return color;
    }

    public void setColor(AspectColorMo color) {
        this.color = color;
    }

    @Override
    public String toString() {
        // Nests the parts' own toString, so bundleInfo prints as AspectPropMo{componentType=...,
        // bundleID=..., ...}, and an unset part prints as null.
        return "AvatarBundleMo{componentType=" + componentType + ", dataType=" + dataType + ", bundleInfo=" + bundleInfo
                + ", facepupInfo=" + facepupInfo + ", color=" + color + "}";
    }
}
