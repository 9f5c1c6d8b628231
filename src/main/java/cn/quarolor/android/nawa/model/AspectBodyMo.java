package cn.quarolor.android.nawa.model;

import java.io.Serializable;
import java.util.List;

/**
 * A body part; a suit (type 70) lists the parts it is made of in suitInfo.
 */
public class AspectBodyMo extends AspectPropMo {
    private List<AspectBodyMo> suitInfo;

    public List<AspectBodyMo> getSuitInfo() {
        return suitInfo;
    }

    public void setSuitInfo(List<AspectBodyMo> suitInfo) {
        this.suitInfo = suitInfo;
    }
}
