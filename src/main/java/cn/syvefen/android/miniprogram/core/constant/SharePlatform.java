package cn.syvefen.android.miniprogram.core.constant;

/** Where the open-platform share board shares a mini program: to a chat friend or to the square. */
public enum SharePlatform {
    SOULER,
    SQUARE
}
