package cn.syvefen.lib.sensetime.bean;

import java.util.List;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

/**
 * One filter tab of static resource "3": its name (the tab title) and its filters.
 */
public class RemoteFilterType extends BaseResourcesBody {
    public int type;
    public List<RemoteFilterParams> sources;

    @Override
    public String toString() {
        return "RemoteFilterType{type=" + type + ", name='" + getName() + "', sources=" + sources + '}';
    }
}
