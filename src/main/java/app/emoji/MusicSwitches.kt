package app.emoji

import app.config.ConfigCenter

/**
 * QQ 音乐开关
 */
object MusicSwitches {

    /**
     * 是否启用 QQ 音乐
     */
    @JvmStatic
    fun isQQMusicEnabled(): Boolean {
        // Defaults to false, so the feature stays off unless the config turns it on.
        return ConfigCenter.getBoolean("QQMusicSwitch", false)
    }
}
