package cn.syvefen.android.component.login.util

import tip.TipPopup

/**
 * Steps between the registration pages.
 */
object LoginNavigator {
    /** Removes the tip shown on the current page, if any, before moving on. */
    fun dismissTip() {
        TipPopup.dismissCurrent()
    }
}
