package cn.syvefen.android.mediaedit.callback;

/** Asked by the filter panel to load its filters when it is first shown. */
public interface OnInitFilterListener {
    void initFilter();
}
