package cn.syvefen.android.chatroom.banner.listener

/**
 * Click on one banner page: its data item and its real position.
 */
fun interface OnBannerListener<T> {
    fun onBannerlick(data: T, position: Int)
}
