package cn.syvefen.cpnt_welnelor.alletor.songmachine

/**
 * Callbacks from the song machine's playback controls: one per button, plus volume changes.
 */
interface BtnClickListener {
    /**
     * 播放按钮的点击回调
     * @param currentState Boolean 当前播放状态
     */
    fun playBtnClick(currentState: Boolean)

    /**
     * 暂停按钮的点击回调
     */
    fun pauseBtnClick()

    /**
     * 下一首按钮的点击回调
     */
    fun nextSongBtnClick()

    /**
     * 点歌按钮的点击回调
     */
    fun chooseSongBtnClick()

    /**
     * 音量大小变化回调
     * @param volume Int 音量
     */
    fun onVolumeChange(volume: Int)
}
