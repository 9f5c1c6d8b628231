package cn.syvefen.android.square.bean.tag;

import java.io.Serializable;

/**
 * One recommended topic (ITagApi.getTagRecommend, tags/recommend). No code reads its fields yet, so it declares none (Gson skips the answer's fields).
 */
public class RecommendTag implements Serializable {
}
