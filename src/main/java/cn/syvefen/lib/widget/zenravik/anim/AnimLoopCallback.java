package cn.syvefen.lib.widget.zenravik.anim;

/** Asked at the end of each run whether the animation runs again. */
public interface AnimLoopCallback {
    boolean onLoop();
}
