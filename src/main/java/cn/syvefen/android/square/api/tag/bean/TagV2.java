package cn.syvefen.android.square.api.tag.bean;

import java.io.Serializable;

/**
 * One hot topic of the v2 list (ITagApi.getTagHotV2, tags/hot/v2). No code reads its fields yet, so it declares none (Gson skips the answer's fields).
 */
public class TagV2 implements Serializable {
}
