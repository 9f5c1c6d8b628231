package cn.syvefen.lib.widget.zenravik.anim;

/** Called once an animation has finished for good. */
public interface AnimEndCallback {
    void onEnd();
}
