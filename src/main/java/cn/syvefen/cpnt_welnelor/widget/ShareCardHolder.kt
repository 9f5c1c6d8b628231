/*
 * Holds one app-wide, changeable reference to a KTVShareCardView, or null when none is set.
 */
package cn.syvefen.cpnt_welnelor.widget

/**
 * 当前展示的分享卡片
 */
object ShareCardHolder {
    var currentCardView: KTVShareCardView? = null
}
