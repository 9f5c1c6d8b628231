package cn.syvefen.android.chatroom.banner.listener

/**
 * Page events of a CommonBannerView, in the real (unlooped) positions of its data.
 */
interface OnPageChangeListener {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)
}
