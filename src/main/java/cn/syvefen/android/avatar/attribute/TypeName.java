package cn.syvefen.android.avatar.attribute;

/**
 * Second part of an avatar render link ("3D.Camera.Default.Normal.Fov"): the kind of object the
 * link addresses. name is the text written into the link.
 */
public enum TypeName {
    Animation("Animation"),
    Camera("Camera"),
    Component("Component"),
    Entity("Entity"),
    Pass("Pass"),
    People("People"),
    TextView("TextView"),
    Transform("Transform"),
    ViewPort("ViewPort");

    public final String name;

    TypeName(String name) {
        this.name = name;
    }
}
