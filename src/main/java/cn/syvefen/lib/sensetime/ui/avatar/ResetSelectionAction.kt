/*
 * Returns the make fragment to its initial avatar. It clears edit state and every history entry
 * after the first, resets the face parameters and disables the back, next and reduction controls.
 * It then applies a deep clone of the current avatar data to the drive activity, the fragment's
 * avatar model and the fragment itself.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.syvefen.lib.sensetime.R
import cn.cynevel.insight.log.core.SLogHolder
import java.io.IOException

/**
 * 重置为初始形象的操作。
 */
internal class ResetSelectionAction(
    private val fragment: AbsAvatarMakeFragment
) : () -> Unit {

    override fun invoke() {
        AbsAvatarMakeFragment.resetEditState(fragment)
        // 撤销至默认形象，删除除了初始默认形象外的记录
        AbsAvatarMakeFragment.getHistory(fragment).removeAll(AbsAvatarMakeFragment.getHistory(fragment).subList(1, AbsAvatarMakeFragment.getHistory(fragment).size))
        val parameter = fragment.faceParameter
        if (parameter != null) {
            parameter.resetToTemp()
            parameter.resetParamsMap()
        }
        fragment.requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
        fragment.requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
        fragment.requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled = false
        fragment.requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled = false
        fragment.requireView().findViewById<TextView>(R.id.tvReduction).isEnabled = false
        // None of the steps below run when there is no current avatar data.
        val ringCustomAvatarData = fragment.getCurrentAvatarData()?.deepClone() as RingCustomAvatarData?
        if (ringCustomAvatarData != null) {
            fragment.driveActivity?.applyCustomAvatar(ringCustomAvatarData)
            // Only ClassNotFoundException and IOException are caught and logged. applyAvatarData
            // still runs after either of them.
            try {
                fragment.avatarMo!!.userOwnAvatarInfo = ringCustomAvatarData
                fragment.updatePurchaseCount()
            } catch (e: ClassNotFoundException) {
                SLogHolder.logger.e(fragment.getLogTag(), Log.getStackTraceString(e))
            } catch (e: IOException) {
                SLogHolder.logger.e(fragment.getLogTag(), Log.getStackTraceString(e))
            }
            AbsAvatarMakeFragment.applyAvatarData(fragment, ringCustomAvatarData)
        }
    }
}
