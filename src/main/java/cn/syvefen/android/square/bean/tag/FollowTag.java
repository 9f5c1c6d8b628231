package cn.syvefen.android.square.bean.tag;

import java.io.Serializable;

/**
 * One topic the user follows (ITagApi.getFollowTags, v3/tags/follow/list). No code reads its fields yet, so it declares none (Gson skips the answer's fields).
 */
public class FollowTag implements Serializable {
}
