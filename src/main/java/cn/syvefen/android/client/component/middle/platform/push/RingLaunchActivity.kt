package cn.syvefen.android.client.component.middle.platform.push

import android.app.Activity
import android.os.Bundle

/**
 * Started by a pass-through push while the app's process is not running: opens the app's launcher
 * with the push message (extra "param") and closes.
 */
class RingLaunchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            intent.extras?.let { extras -> it.putExtras(extras) }
            startActivity(it)
        }
        finish()
    }
}
