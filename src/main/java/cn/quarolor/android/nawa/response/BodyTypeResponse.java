package cn.quarolor.android.nawa.response;

import cn.quarolor.android.nawa.model.AspectBodyMo;
import java.io.Serializable;
import java.util.List;

/**
 * The outfits offered for a body component type (filtered by brand and tags).
 */
public class BodyTypeResponse implements Serializable {
    private int componentType;
    private List<AspectBodyMo> dressUpInfos;

    public int getComponentType() {
        return componentType;
    }

    public void setComponentType(int componentType) {
        this.componentType = componentType;
    }

    public List<AspectBodyMo> getDressUpInfos() {
        return dressUpInfos;
    }

    public void setDressUpInfos(List<AspectBodyMo> dressUpInfos) {
        this.dressUpInfos = dressUpInfos;
    }
}
