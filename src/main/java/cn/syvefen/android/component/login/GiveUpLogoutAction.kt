/*
 * Function object that returns to login with an empty argument; Login uses it as a dialog's cancel
 * listener.
 */
package cn.syvefen.android.component.login

import cn.syvefen.android.component.login.util.LoginHelper

internal object GiveUpLogoutAction : Function0<Unit> {
    override fun invoke() {
        LoginHelper.backToLogin("")
    }
}
