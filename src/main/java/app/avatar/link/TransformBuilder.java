/*
 * Presets a LinkBuilder with the three-dimensional target and Transform type, so callers supply
 * only the object, item and extra parts.
 */
package app.avatar.link;

import cn.syvefen.android.avatar.attribute.TargetName;
import cn.syvefen.android.avatar.attribute.TypeName;

public class TransformBuilder extends LinkBuilder {
    private static final String defaultTarget = TargetName.THREE_DIMENSIONAL.name;
    private static final String defaultType = TypeName.Transform.name;

    public TransformBuilder() {
        super();
        targetName = defaultTarget;
        typeName = defaultType;
    }

    @Override
    protected void reset() {
        // Target and type are kept, including the dot added on the first generation.
        objectName = "";
        itemName = "";
        extra = "";
    }
}
