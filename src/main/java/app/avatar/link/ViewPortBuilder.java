/*
 * Presets every link part except extra, so a link can be generated without calling any setter.
 */
package app.avatar.link;

import cn.syvefen.android.avatar.attribute.TargetName;
import cn.syvefen.android.avatar.attribute.TypeName;

public class ViewPortBuilder extends LinkBuilder {
    private static final String defaultTarget = TargetName.THREE_DIMENSIONAL.name;
    private static final String defaultType = TypeName.ViewPort.name;

    public ViewPortBuilder() {
        super();
        targetName = defaultTarget;
        typeName = defaultType;
        // Already dotted, so normalization leaves these unchanged.
        objectName = "Default.";
        itemName = "Normal.";
    }

    @Override
    protected void reset() {
        // Only extra is cleared, so an object or item set by a caller persists into every later
        // link.
        extra = "";
    }
}
