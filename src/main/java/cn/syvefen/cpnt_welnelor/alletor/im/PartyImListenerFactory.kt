/*
 * On each call, returns AppHooks.getConfig() cast to MessageListener, or null when it is not one.
 */
package cn.syvefen.cpnt_welnelor.alletor.im

import app.bootstrap.AppHooks
import com.syvefen.live.listener.MessageListener

internal object PartyImListenerFactory : () -> MessageListener? {
    override fun invoke(): MessageListener? {
        return AppHooks.getConfig() as? MessageListener
    }
}
