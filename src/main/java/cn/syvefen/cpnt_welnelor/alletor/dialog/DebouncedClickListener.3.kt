package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

// 防抖动监听器
class DebouncedClickListener(
    private val target: View,
    private val interval: Long,
    private val dialog: SpeedMatchUserApplyDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Checkable 的 View 不受点击间隔限制
        if (currentTime - target.getLastClickTime() > interval || target is Checkable) {
            target.setLastClickTime(currentTime) // 使用扩展函数设置上次点击时间
            dialog.dismiss() // 处理点击事件
        }
    }
}
