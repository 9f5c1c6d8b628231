/*
 * Gives the gift package named in info through the block's giveCreateGift when its target is
 * clicked, throttled by the same interval rule as the create-room listener.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import com.syvefen.ringgift.bean.NewFoolishGiftInfo

class FoolishGiftClickListener (
    private val target: View,
    private val interval: Long,
    private val block: FullScreenAnimBlock,
    private val info: NewFoolishGiftInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val lastTime = target.getLastClickTime()
        if (now - lastTime > interval || target is Checkable) {
            // The time is recorded before the gift is given, so a second tap within interval
            // milliseconds is dropped.
            target.setLastClickTime(now)
            (target as ImageView)
            block.giveCreateGift(info.packageId)
        }
    }
}
