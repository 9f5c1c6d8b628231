package cn.syvefen.android.square.bean.tag;

import java.io.Serializable;

/**
 * The JSON body of the publish page's topic recommendation by picture or text (ITagApi.getPublishTagRecommendV2/searchPublishTags). No code reads its fields yet, so it declares none (Gson skips the answer's fields).
 */
public class ImgBase64TagBean implements Serializable {
}
