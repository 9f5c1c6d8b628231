package cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib

/**
 * After a pause click, the play button calls resumeBtnClick; otherwise it calls playBtnClick.
 */
interface IMusicViewHandleListener {
    /**
     * click play button
     */
    fun playBtnClick()

    /**
     * pause play
     */
    fun pauseBtnClick()

    /**
     * resume play
     */
    fun resumeBtnClick()

    /**
     * click next button
     */
    fun clickNext()

    /**
     * click more button
     */
    fun clickMore()
}
