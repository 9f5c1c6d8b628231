package cn.syvefen.android.mediaedit.callback;

/**
 * Receives the filter list of the edit page as the page loads it: the type (tab) names, where each
 * type starts in the list (JSON of CameraFilterTypeIndex) and the filters (JSON of FilterParams).
 * A caller that only needs the filters overrides onGetFilters alone.
 */
public interface OnGetFilterCallBack {
    default void onGetFilterTypes(String[] filterTypes) {
    }

    default void onGetFiltersTypeIndex(String filtersTypeIndex) {
    }

    void onGetFilters(String filters);
}
