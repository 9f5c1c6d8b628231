package cn.syvefen.android.square.bean.tag;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of the topic search (ITagApi.searchTags, tags/search/v2): the topics found, as the square's search lists them.
 */
public class SearchTagInfo implements Serializable {
    public List<SearchTag> tagList;
}
