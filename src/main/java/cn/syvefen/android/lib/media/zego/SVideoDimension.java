package cn.syvefen.android.lib.media.zego;

/**
 * Video resolutions an engine can encode at (width x height in the name).
 */
public enum SVideoDimension {
    SVD_180x180,
    SVD_640x480,
    SVD_360x360,
    SVD_480x480,
    SVD_320x180,
}
