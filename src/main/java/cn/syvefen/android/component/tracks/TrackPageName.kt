/*
 * Holds a tracking page name, ChatDetail_Main, read through getPageName.
 */
package cn.syvefen.android.component.tracks

/**
 * 跟踪页面名称
 */
object TrackPageName {

    private var pageName = "ChatDetail_Main"

    /**
     * 获取页面名称
     */
    fun getPageName() = pageName
}
