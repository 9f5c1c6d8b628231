/*
 * Entry screen for the /ixderia/login route, which passes through WelcomeLoginInterceptor first.
 * initView fetches the welcome fragment from the router and mounts it into fl_container.
 */
package cn.syvefen.android.component.login.phone

import androidx.fragment.app.Fragment
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.login.R
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router

@Router(path = "/ixderia/login", interceptors = [WelcomeLoginInterceptor::class])
@StatusBar(show = false)
class WelcomeLoginActivity : BaseKotlinActivity() {
    override fun getLayoutId() = R.layout.c_lg_activity_welcome_login

    override fun initView() {
        setSwipeBackEnable(false)
        val fragment =
            SoulRouter.instance().build("/ixderia/welcomeLoginFragment").navigate() as Fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Left empty, so the back key does nothing, and with swipe-back turned off the screen cannot
     * be left this way.
     */
    override fun onBackPressed() {
    }
}
