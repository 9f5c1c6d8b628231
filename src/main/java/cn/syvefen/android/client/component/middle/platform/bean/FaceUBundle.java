package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The face-effect bundle package: where its zip is, the zip's md5, and the bundles it holds.
 */
public class FaceUBundle implements Serializable {

    public String zipRes;
    public String zipMd5;
    public List<BundleModel> bundles;

    public static class BundleModel implements Serializable {
        public String bundleName;
        public String md5;
    }
}
