package cn.syvefen.android.avatar.attribute;

/**
 * First part of an avatar render link ("3D.Camera.Default.Normal.Fov"): the renderer the
 * attribute belongs to. name is the text written into the link.
 */
public enum TargetName {
    THREE_DIMENSIONAL("3D");

    public final String name;

    TargetName(String name) {
        this.name = name;
    }
}
