package cn.syvefen.android.avatar.attribute;

import androidx.annotation.NonNull;

/**
 * A person (avatar body) in the 3D scene: its object name and the model resource it loads.
 */
public class HumanModel {
    public final String objectName;
    public final String path;

    public HumanModel(@NonNull String objectName, String path) {
        this.objectName = objectName;
        this.path = path == null ? "" : path;
    }
}
