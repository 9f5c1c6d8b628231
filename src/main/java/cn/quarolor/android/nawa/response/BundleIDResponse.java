package cn.quarolor.android.nawa.response;

import cn.quarolor.android.nawa.model.AspectPropMo;
import java.io.Serializable;
import java.util.List;

/**
 * The parts asked for with BundleIDRequest.
 */
public class BundleIDResponse implements Serializable {
    private List<AspectPropMo> bundleInfos;

    public List<AspectPropMo> getBundleInfos() {
        return bundleInfos;
    }

    public void setBundleInfos(List<AspectPropMo> bundleInfos) {
        this.bundleInfos = bundleInfos;
    }
}
