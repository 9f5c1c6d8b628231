/*
 * Restores the brand activity's avatar to its saved historyMetaHuman. The history is trimmed, and
 * the undo, redo and reduction controls are disabled. A deep copy of the saved meta human is then
 * rendered with rotation reset to zero, made current and reported through onComponentsRefreshed.
 * When historyMetaHuman is null, nothing after the controls runs.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.syvefen.lib.sensetime.R
import cn.cynevel.insight.log.core.SLogHolder
import java.io.IOException

internal class ResetBrandMetaHuman(private val activity: AvatarBrandActivity) : () -> Unit {
    override fun invoke() {
        val historyMo: MetaHumanMo?;

        val cloneMo: MetaHumanMo?;

        // keep only the first (original) entry of the history
        activity.metaHumanHistory.removeAll(activity.metaHumanHistory.subList(1, activity.metaHumanHistory.size));
        (activity.`_$_findCachedViewById`(R.id.ivAvatarSelectBack) as ImageView).isEnabled = false;
        (activity.`_$_findCachedViewById`(R.id.ivAvatarSelectNext) as ImageView).isEnabled = false;
        (activity.`_$_findCachedViewById`(R.id.tvReduction) as TextView).isEnabled = false;
        historyMo = activity.historyMetaHuman;
        cloneMo = historyMo?.deepClone() as MetaHumanMo?;
        cloneMo?.let {
            activity.rotation = 0.0f;
            // setRotation receives the stored rotation scaled by 360, so resetting it to 0 passes
            // 0.
            activity.renderer!!.setRotation(activity.rotation * 360);
            activity.onUpdateRenderer(cloneMo);
            // Exceptions from making the copy current are logged under a fixed tag, and
            // onComponentsRefreshed still runs.
            try {
                activity.setCurrentMetaHumanStatic(cloneMo);
                activity.onUpdateBuyButton();
            } catch (e: ClassNotFoundException) {
                SLogHolder.logger.e("AvatarBrandActivity", Log.getStackTraceString(e));
            } catch (e: IOException) {
                SLogHolder.logger.e("AvatarBrandActivity", Log.getStackTraceString(e));
            }
            activity.onComponentsRefreshed(cloneMo);
        }
    }
}
