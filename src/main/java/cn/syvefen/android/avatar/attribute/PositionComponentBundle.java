/*
 * Carries a component's position values, addressed through the component's "Position" parameter
 * link rather than its plain component link.
 */
package cn.syvefen.android.avatar.attribute;

import androidx.annotation.NonNull;

import app.avatar.link.LinkBuilderFactory;

/**
 * A component's position values: key is the component's "Position" parameter link.
 */
public class PositionComponentBundle extends ComponentBundle {
    public float[] position;

    public PositionComponentBundle(@NonNull String objectName, @NonNull String itemName, float[] position) {
        super(objectName, itemName);
        this.position = position;
        // Replaces the key set by super. Two bundles for the same object and item stay equal
        // whatever their positions.
        this.key = LinkBuilderFactory.forType(TypeName.Component.name)
                .setObjectName(objectName)
                .setItemName(itemName)
                .setExtra("Position")
                .generateLink();
    }
}
