package cn.syvefen.android.lib.media.zego;

/**
 * Where pushed video frames come from: the engine's own capture (NONE), a media player, or 2D
 * textures pushed by the app (games).
 */
public enum SLExternalVideoSourceType {
    NONE,
    MEDIA_PLAYER,
    TEXTURE_2D,
}
