package cn.talvafen.android.single.rtc.zego;

/**
 * Declaration order fixes ordinal(): NONE is 0, MEDIA_PLAYER 1 and TEXTURE_2D 2. Append new
 * constants to keep these.
 */
public enum SingleRtcSLExternalVideoSourceType
{
    /** 使用原生 API 采集 */
    NONE,
    /** MediaPlayer 采集 */
    MEDIA_PLAYER,
    /** 2D 纹理采集 */
    TEXTURE_2D,
}
