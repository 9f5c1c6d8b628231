package cn.syvefen.android.square.bean.tag;

import java.io.Serializable;

/**
 * One topic suggested to the publish page (tags/image/rec, tags/image/v2, tags/input/rec) or found by the square's search
 * (tags/search/v2), which reads its id and name.
 */
public class SearchTag implements Serializable {
    public long id;
    public String name;
}
