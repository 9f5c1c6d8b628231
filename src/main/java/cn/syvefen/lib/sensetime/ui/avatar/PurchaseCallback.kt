/*
 * Handles purchase results from a trade dialog for the make fragment, and the dialog's
 * cancelability follows the enable flag. On success the dialog closes and unowned paid bundles
 * that were not bought are dropped from the avatar data. The result is then applied to the drive
 * activity and written to the active history entry, and the preparation dialog is shown.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.widget.TextView
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.syvefen.lib.sensetime.R

/**
 * 购买结果回调。
 */
class PurchaseCallback(
    private val dialog: ComponentTradeDialog,
    private val fragment: AbsAvatarMakeFragment
) : ComponentTradeDialog.IPurchaseListener {

    override fun onEnableState(b: Boolean) {
        dialog.isCancelable = b
    }

    override fun onSuccess(bundleIds: Array<out String>) {
        dialog.dismiss()
        fragment.requireView().findViewById<TextView>(R.id.tvOperation).text = "完成"
        AbsAvatarMakeFragment.setPurchaseCount(fragment, 0)
        // 更新形象数据，删掉未拥有的付费部件
        val mo = fragment.avatarMo!!
        val data = mo.userOwnAvatarInfo!!.data!!
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            val bundleDTO = iterator.next()
            // Only dataType 0 entries are checked. Owned, free and just-purchased bundles stay;
            // for example, an unowned bundle priced 10 whose bundleID is not in bundleIds is
            // removed.
            if (bundleDTO.dataType == 0) {
                if (bundleDTO.bundleInfo?.hasOwned == true) continue
                val price = bundleDTO.bundleInfo?.commodityInfo?.price
                if (price != null && price > 0 && !bundleIds.contains(bundleDTO.bundleInfo!!.bundleID)) {
                    iterator.remove()
                }
            }
        }
        val activity = fragment.driveActivity as? AbsAvatarDriveActivity
            ?: throw NullPointerException("null cannot be cast to non-null type cn.syvefen.lib.sensetime.ui.avatar.AbsAvatarDriveActivity")
        val mo2 = fragment.avatarMo!!
        activity.applyCustomAvatar(mo2.userOwnAvatarInfo!!)
        if (AbsAvatarMakeFragment.getHistoryIndex(fragment) >= 0) {
            val list = AbsAvatarMakeFragment.getHistory(fragment)
            val index = AbsAvatarMakeFragment.getHistoryIndex(fragment)
            val mo3 = fragment.avatarMo!!
            list[index] = mo3.userOwnAvatarInfo!!.deepClone() as RingCustomAvatarData
        }
        AbsAvatarMakeFragment.prepareAndShowDialog(fragment)
    }
}
