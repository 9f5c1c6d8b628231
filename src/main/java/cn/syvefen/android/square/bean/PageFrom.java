package cn.syvefen.android.square.bean;

/** The page a post list is shown on, passed to post components (tracking source, per-page behaviour). */
public enum PageFrom {
    NONE,
    SOULMATE
}
