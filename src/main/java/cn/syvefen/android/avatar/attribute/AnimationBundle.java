package cn.syvefen.android.avatar.attribute;

import androidx.annotation.NonNull;

import app.avatar.link.LinkBuilderFactory;

/**
 * An animation of an avatar object: the object it moves (objectName), the animation item
 * (itemName) and its resource (path). key is its render link ("3D.Animation.object.item"); loop
 * plays it again and again, playMode (when set) is the renderer's play mode and wins over loop.
 */
public class AnimationBundle {
    public final String objectName;
    public final String itemName;
    public String path;
    public final String key;
    public boolean loop;
    public Integer playMode;

    public AnimationBundle(@NonNull String objectName, @NonNull String itemName) {
        this(objectName, itemName, "");
    }

    public AnimationBundle(@NonNull String objectName, @NonNull String itemName, String path) {
        this.objectName = objectName;
        this.itemName = itemName;
        this.path = path == null ? "" : path;
        this.key = LinkBuilderFactory.forType(TypeName.Animation.name)
                .setObjectName(objectName)
                .setItemName(itemName)
                .generateLink();
    }
}
