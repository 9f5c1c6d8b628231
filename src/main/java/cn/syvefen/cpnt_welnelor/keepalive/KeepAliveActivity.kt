/*
 * Shows a one-pixel window in the top-left corner and closes itself once the screen is interactive
 * again.
 */
package cn.syvefen.cpnt_welnelor.keepalive

import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo
import cn.syvefen.cpnt_welnelor.util.CommonUtil

class KeepAliveActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1x1像素悬浮窗口，左上角显示
        window.setGravity(Gravity.START or Gravity.TOP)
        window.attributes = window.attributes.apply {
            x = 0
            y = 0
            height = 1
            width = 1
        }
        setContentView(R.layout.c_vp_activity_chat_room)
        alleTorInfo("ScreenState", "屏幕解锁后关闭界面")
    }

    /**
     * onResume also runs right after onCreate. If the screen is already interactive at launch, the
     * activity finishes at once; otherwise it stays until a later resume finds the screen
     * interactive.
     */
    override fun onResume() {
        super.onResume()
        if (CommonUtil.isScreenInteractive(this)) {
            // 锁屏后再解锁时结束此Activity
            finish()
            alleTorInfo("ScreenState", "屏幕解锁后关闭界面")
        }
    }
}
