package cn.syvefen.android.avatar.attribute;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A text item in the 3D scene (a name tag or bubble over an avatar): the object it belongs to, its
 * item name, its resource, and its parameters by name (texts in stringMap, numbers and colours in
 * floatArrayMap).
 */
public class TextView {
    public final String objectName;
    public final String itemName;
    public String path;
    public final Map<String, String> stringMap = new LinkedHashMap<>();
    public final Map<String, float[]> floatArrayMap = new LinkedHashMap<>();

    public TextView(@NonNull String objectName, @NonNull String itemName, String path) {
        this.objectName = objectName;
        this.itemName = itemName;
        this.path = path == null ? "" : path;
    }
}
