package cn.syvefen.android.square.bean.tag;

import java.io.Serializable;

/**
 * The answer of the topic search (ITagApi.searchTags, tags/search/v2). No code reads its fields yet, so it declares none (Gson skips the answer's fields).
 */
public class SearchTagInfo implements Serializable {
}
