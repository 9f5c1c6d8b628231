package cn.syvefen.android.square.bean.tag;

import java.io.Serializable;

/**
 * A page of a topic's posts (ITagApi.getTagRecPosts/getEssencePosts). No code reads its fields yet, so it declares none (Gson skips the answer's fields).
 */
public class TagPost implements Serializable {
}
