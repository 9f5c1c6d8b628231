/*
 * Carries a component's RGBA colour, addressed through the component's "Color" parameter link.
 */
package cn.syvefen.android.avatar.attribute;

import androidx.annotation.NonNull;

import app.avatar.link.LinkBuilderFactory;

/**
 * A component's colour (RGBA values): key is the component's "Color" parameter link.
 */
public class ColorComponentBundle extends ComponentBundle {
    public float[] color;

    public ColorComponentBundle(@NonNull String objectName, @NonNull String itemName, float[] color) {
        super(objectName, itemName);
        this.color = color;
        // Overwrites the plain component link that the super constructor built. Equality still
        // ignores color and compares only object, item and isPass.
        this.key = LinkBuilderFactory.forType(TypeName.Component.name)
                .setObjectName(objectName)
                .setItemName(itemName)
                .setExtra("Color")
                .generateLink();
    }
}
