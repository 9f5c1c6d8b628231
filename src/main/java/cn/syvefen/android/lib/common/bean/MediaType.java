package cn.syvefen.android.lib.common.bean;

/**
 * The kind of a picked or sent media item. Parcels store it by ordinal.
 */
public enum MediaType {
    IMAGE,
    VIDEO,
    AUDIO,
    EXPRESSION,
    LINK
}
