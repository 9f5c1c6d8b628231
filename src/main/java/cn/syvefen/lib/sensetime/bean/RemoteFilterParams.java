package cn.syvefen.lib.sensetime.bean;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

/**
 * One filter of static resource "3" as the resource server sends it: the base body's id, name
 * (Chinese name) and sourceUrl (the lookup table or the filter package, a ".zip"), with the filter's
 * other fields. ParamsConverter turns it into the camera's FilterParams.
 */
public class RemoteFilterParams extends BaseResourcesBody {
    public String nameEN;
    public String nameENUI;
    public String filterImageUrl;
    public int dynamic;
    public int lowEndVisibility = 1;

    @Override
    public String toString() {
        return "RemoteFilterParams{id=" + getId() + ", name='" + getName() + "', nameEN='" + nameEN
                + "', sourceUrl='" + getSourceUrl() + "', dynamic=" + dynamic + '}';
    }
}
