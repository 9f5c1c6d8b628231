/*
 * Resets the body fragment's avatar editing to its original entry. It forwards a head reset and
 * data observation, trims the history, resets the face parameters and disables the undo, redo and
 * reduction controls. It then deep-clones the current meta human and hands the copy to the host
 * activity, the fragment update and forwardMetaHuman. Failures during the update are logged rather
 * than rethrown.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.syvefen.lib.sensetime.R
import cn.cynevel.insight.log.core.SLogHolder
import java.io.IOException

internal class ResetAvatarSelection(private val fragment: AvatarBodyFragment) : () -> Unit {
    override fun invoke() {
        fragment.forwardHeadReset();
        fragment.forwardObserveData();
        // keep only the first (original) entry of the history
        fragment.metaHumanList.removeAll(fragment.metaHumanList.subList(1, fragment.metaHumanList.size));
        fragment.faceParameter?.let { it.resetToTemp(); it.resetParamsMap(); }
        (fragment.`_$_findCachedViewById`(R.id.ivAvatarSelectBack) as ImageView).isEnabled = false;
        (fragment.`_$_findCachedViewById`(R.id.ivAvatarSelectNext) as ImageView).isEnabled = false;
        (fragment.`_$_findCachedViewById`(R.id.ivPointBack) as ImageView).isEnabled = false;
        (fragment.`_$_findCachedViewById`(R.id.ivPointNext) as ImageView).isEnabled = false;
        (fragment.`_$_findCachedViewById`(R.id.tvReduction) as TextView).isEnabled = false;
        fragment.refreshAvatarTypes();
        val cloneMo = fragment.currentMetaHuman?.deepClone() as MetaHumanMo?;
        if (cloneMo != null) {
            fragment.hostActivity?.applyMetaHumanMo(cloneMo);
            // A ClassNotFoundException or IOException here is logged under the fragment's tag, and
            // forwardMetaHuman still runs afterwards.
            try {
                fragment.updateMetaHuman(cloneMo);
                fragment.refreshOperationStatus();
            } catch (e: ClassNotFoundException) {
                SLogHolder.logger.e(fragment.logTag, Log.getStackTraceString(e));
            } catch (e: IOException) {
                SLogHolder.logger.e(fragment.logTag, Log.getStackTraceString(e));
            }
            fragment.forwardMetaHuman(cloneMo);
        }
    }
}
