package avatar;

import cn.syvefen.lib.sensetime.bean.FilterParams;

/**
 * The camera's built-in filters. The default is the original picture ("origin"), which the
 * filter panels and the camera presenters treat as "no filter".
 */
public final class FilterList {
    public static final FilterParams defaultFilter = new FilterParams("origin", "Origin", "原图", "", 0f, 0, 0);

    private FilterList() {
    }
}
