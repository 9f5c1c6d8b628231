package cn.syvefen.android.avatar.attribute;

import androidx.annotation.NonNull;

import java.util.Objects;

import app.avatar.link.LinkBuilderFactory;

/**
 * One component of an avatar object in the 3D scene (hair, clothes, makeup ...): which object it
 * belongs to (objectName), which component it is (itemName) and the resource it loads (path).
 * key is its render link ("3D.Component.object.item"), or the pass link for a pass component,
 * whose resource is set as the pass's parameter instead of being added as an item.
 */
public class ComponentBundle {
    public final String objectName;
    public final String itemName;
    public String path;
    public boolean isPass;
    public String key;

    public ComponentBundle(@NonNull String objectName, @NonNull String itemName) {
        this(objectName, itemName, "");
    }

    public ComponentBundle(@NonNull String objectName, @NonNull String itemName, String path) {
        this(objectName, itemName, path, false);
    }

    public ComponentBundle(@NonNull String objectName, @NonNull String itemName, String path, boolean isPass) {
        this.objectName = objectName;
        this.itemName = itemName;
        this.path = path == null ? "" : path;
        this.isPass = isPass;
        this.key = LinkBuilderFactory.forType(isPass ? TypeName.Pass.name : TypeName.Component.name)
                .setObjectName(objectName)
                .setItemName(itemName)
                .generateLink();
    }

    /** A bundle stands for its component: the same object and item are the same bundle. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ComponentBundle)) {
            return false;
        }
        ComponentBundle other = (ComponentBundle) o;
        return isPass == other.isPass && objectName.equals(other.objectName) && itemName.equals(other.itemName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(objectName, itemName, isPass);
    }
}
