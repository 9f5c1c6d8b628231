package cn.talvafen.android.single.rtc.zego;

/**
 * 视频分辨率
 */
public enum SingleRtcVideoDimension {
    /**
     * 180 x 180.
     */
    SVD_180x180,

    /**
     * 640 x 480.
     */
    SVD_640x480,

    /**
     * 中图: 360 x 360.
     */
    SVD_360x360,

    /**
     * 480 x 480.
     */
    SVD_480x480,

    /**
     * 小图, 320x180.
     */
    SVD_320x180,
}
