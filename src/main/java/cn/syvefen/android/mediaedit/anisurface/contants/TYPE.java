package cn.syvefen.android.mediaedit.anisurface.contants;

/** How an animation set plays its children: one after another, or all together. */
public enum TYPE {
    SEQUENTIAL,
    PARALLEL
}
