package cn.syvefen.android.lib.common.log;

/**
 * The kind of a media file: what a post attachment holds and what an upload is for.
 */
public enum Media {
    IMAGE,
    VIDEO,
    AUDIO,
    MUSIC_STORY,
    TEXT,
    IMG_VDO_MIX,
    HEAD,
    LOG
}
