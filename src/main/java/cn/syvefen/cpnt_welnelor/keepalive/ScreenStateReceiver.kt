/*
 * Logs screen-off and user-present broadcasts, and changes no state.
 */
package cn.syvefen.cpnt_welnelor.keepalive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

class ScreenStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The nullable equals returns false for a null intent or action, so such broadcasts match
        // neither branch and are ignored.
        when {
            // 息屏（锁屏）
            intent?.action.equals(Intent.ACTION_SCREEN_OFF) -> {
                alleTorInfo("ScreenState", "屏幕锁屏")
            }
            // 解锁
            intent?.action.equals(Intent.ACTION_USER_PRESENT) -> {
                alleTorInfo("ScreenState", "屏幕解锁")
            }
        }
    }
}
