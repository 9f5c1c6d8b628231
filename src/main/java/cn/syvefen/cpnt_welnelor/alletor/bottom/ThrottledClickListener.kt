/*
 * Handles taps on the voice-changer icon with a throttle: a tap counts only when more than
 * interval ms have passed since the last counted tap, or when the target is Checkable. With no
 * effect list, it flags the block and fetches one so the popup opens when the list arrives;
 * otherwise it toggles the popup.
 */
package cn.syvefen.cpnt_welnelor.alletor.bottom

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class ThrottledClickListener(
    private val target : View,
    private val interval : Long,
    private val block : SoundEffectBlock
) : View.OnClickListener {


    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - getLastClickTime(target) > interval || target is Checkable) {
            setLastClickTime(target, currentTime)
            // 如果响应时间间隔大于给定时间间隔 || target是Checkable的实现类，执行具体Listener
            val ivSoundEffect = target as ImageView
            if (block.mModelList == null || block.mModelList.isNullOrEmpty()) {
                block.mNeedToShow = true
                block.fetchEffectList()
            } else {
                block.toggleTipPopup(ivSoundEffect)
            }
        }
    }

}
