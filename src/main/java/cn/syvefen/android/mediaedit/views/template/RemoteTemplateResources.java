/*
 * Resource body for a template group, holding a numeric type and its list of categories; toString
 * adds the inherited name for logging.
 */
package cn.syvefen.android.mediaedit.views.template;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;
import cn.syvefen.android.mediaedit.entity.RemoteTemplateType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RemoteTemplateResources extends BaseResourcesBody {

    public int type;
    /**
     * Each category's sources list holds its templates, which TemplateCoordinatorLayout flattens
     * into one list.
     */
    public List<RemoteTemplateType> subTypes;

    @NotNull
    @Override
    public String toString() {
        return "RemoteTemplateResources{" +
                "type=" + type +
                ", name='" + getName() + '\'' +
                ", " + "subTypes=" + subTypes +
                '}';
    }

}
