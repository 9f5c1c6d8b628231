/*
 * Builds the mini-program manager's configuration from the application, the version name and an
 * environment chosen from ApiEnv, then initializes the manager with it.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import app.context.AppConfig2
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.miniprogram.api.Env

internal class StartUpTask14Action(private val app: Application) : () -> Unit {
    override fun invoke() {
        SMPManager.getInstance()
        val builder = SMPManager.Builder()
        builder.applicationContext = app
        builder.appVersion = AppConfig2.VERSION_NAME
        // Test is checked before pre, so if both report true, QA wins. Anything else falls back to
        // PROD.
        if (ApiEnv.isTest()) {
            builder.env = Env.QA
        } else if (ApiEnv.isPre()) {
            builder.env = Env.PRE
        } else {
            builder.env = Env.PROD
        }
        SMPManager.init(builder)
    }
}
