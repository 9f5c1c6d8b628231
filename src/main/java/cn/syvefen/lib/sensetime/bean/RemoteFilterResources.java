package cn.syvefen.lib.sensetime.bean;

import java.util.List;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

/**
 * Body of static resource "3" (camera filters): one subType per filter tab, each with its filters.
 */
public class RemoteFilterResources extends BaseResourcesBody {
    public int type;
    public List<RemoteFilterType> subTypes;

    @Override
    public String toString() {
        return "RemoteFilterResources{type=" + type + ", name='" + getName() + "', subTypes=" + subTypes + '}';
    }
}
