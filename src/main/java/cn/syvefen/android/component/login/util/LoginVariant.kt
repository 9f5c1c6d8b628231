package cn.syvefen.android.component.login.util

import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils

/**
 * The login page variant ('a', 'b', 'c' ...): the letter of the login experiment (AB key 46).
 */
object LoginVariant {
    @JvmStatic
    fun current(): Char = LoginABTestUtils.code46
}
