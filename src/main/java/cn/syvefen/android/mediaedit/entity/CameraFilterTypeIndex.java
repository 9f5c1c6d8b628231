package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/**
 * Where a filter type (tab) starts in the flat filter list: typeIndex is the tab, filterIdex the
 * position of its first filter (parsed from the server's type index JSON).
 */
public class CameraFilterTypeIndex implements Serializable {
    public int typeIndex;
    public int filterIdex;
}
