package cn.syvefen.android.component.login.util

import cn.syvefen.android.client.component.middle.platform.cons.h5.Const

/**
 * H5 pages the login screens open.
 */
object LoginPaths {
    @JvmField
    val FEEDBACK_URL: String = Const.H5URL.feedback

    /**
     * Help for a user who cannot log in (or gets no code).
     */
    @JvmField
    val cantLogin: String = Const.H5URL.help

    /**
     * Changing the account's phone number when the old one is no longer used.
     */
    @JvmField
    val phoneNoLongerUse: String = Const.H5URL.updatePhone2
}
