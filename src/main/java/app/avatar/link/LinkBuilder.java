/*
 * Assembles a dotted link from target, type, object and item parts plus an optional extra suffix.
 * Each required part is checked and dot-terminated, and a subclass reset then clears the per-link
 * state.
 */
package app.avatar.link;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.syvefen.android.avatar.builder.IBuilder;

public class LinkBuilder implements IBuilder {
    public String targetName = "";
    public String typeName = "";
    public String objectName = "";
    public String itemName = "";
    public String extra = "";

    /**
     * Null or empty parts throw IllegalArgumentException. A dot is appended only when missing, so
     * the persistent target and type stay unchanged on later calls. A throw leaves the parts
     * checked before it already dotted.
     */
    private void normalizeParts() {
        if (TextUtils.isEmpty(targetName)) {
            throw new IllegalArgumentException("targetName must not be null or empty");
        }
        if (!targetName.endsWith(".")) {
            targetName += ".";
        }
        if (TextUtils.isEmpty(typeName)) {
            throw new IllegalArgumentException("typeName must not be null or empty");
        }
        if (!typeName.endsWith(".")) {
            typeName += ".";
        }
        if (TextUtils.isEmpty(objectName)) {
            throw new IllegalArgumentException("objectName must not be null or empty");
        }
        if (!objectName.endsWith(".")) {
            objectName += ".";
        }
        if (TextUtils.isEmpty(itemName)) {
            throw new IllegalArgumentException("itemName must not be null or empty");
        }
        if (!itemName.endsWith(".")) {
            itemName += ".";
        }
    }

    public LinkBuilder setItemName(@NonNull String itemName) {
        this.itemName = itemName;
        return this;
    }

    public LinkBuilder setObjectName(@NonNull String objectName) {
        this.objectName = objectName;
        return this;
    }

    public LinkBuilder setExtra(String extra) {
        // Null becomes empty so the concatenation never contains the text null.
        this.extra = extra == null ? "" : extra;
        return this;
    }


    @Override
    public String generateLink() {
        normalizeParts();
        String link = targetName + typeName + objectName + itemName + extra;
        // Only one trailing dot is dropped. For example, A, B, obj and item with an empty extra
        // give A.B.obj.item. and then A.B.obj.item, while extra x gives A.B.obj.item.x.
        if (link.endsWith(".")) {
            link = link.substring(0, link.length() - 1);
        }
        // Reached only on success, so a validation error keeps the parts that were set.
        reset();
        return link;
    }

    // Subclasses clear the per-link parts after a link has been generated.
    protected void reset() {
        throw null;
    }
}
