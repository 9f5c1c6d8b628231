/*
 * Groups two source-retained marker annotations and two callback interfaces: one reports whether
 * audio focus is held, one signals a volume change.
 */
package cn.syvefen.lib.utils.util

import kotlin.annotation.AnnotationRetention

class MetaAudioManager {
    /**
     * 播放类型
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class TYPE

    /**
     * 播放标识
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class FLAG

    interface OnAudioFocusChangeListener {
        fun onAudioFocusChange(isFocused: Boolean)
    }

    interface OnVolumeChange {
        fun onVolumeChange()
    }
}
