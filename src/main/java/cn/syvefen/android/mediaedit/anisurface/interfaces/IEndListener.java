package cn.syvefen.android.mediaedit.anisurface.interfaces;

/** Told when a surface animation (or a set of them) has ended. */
public interface IEndListener {
    void onAnimationEnd(ISurfaceAnimation animation);
}
