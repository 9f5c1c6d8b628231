package cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib

/**
 * Every method has an empty default, so implementers override only what they need.
 */
interface IFloatingMusicBarView {
    /**
     * show loading view
     */
    fun showLoading() {}

    /**
     * hide loading view
     */
    fun hideLoading() {}

    /**
     * set music handle listener
     */
    fun setOnMusicHandleListener(listener: IMusicViewHandleListener?) {}

    /**
     * show pause
     */
    fun showPauseView() {}

    /**
     * show play
     */
    fun showStartPlay() {}

    /**
     * stop all animation
     */
    fun stopAllAnimation() {}

    /**
     * dismiss
     */
    fun onDismiss() {}

    /**
     * show
     */
    fun onShow() {}

    /**
     * destroy view and data
     */
    fun destroyViewAndData() {}
}
