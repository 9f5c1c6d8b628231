package avatar

import android.app.Activity
import android.app.Dialog
import cn.syvefen.lib.sensetime.view.LoadingDialog2

/**
 * The full-screen loading cover of the avatar pages (sensetime's [LoadingDialog2]), shown while an
 * avatar is built or loaded after a pick. Nothing is shown over an activity that is gone.
 * [progress], [type] and [gender] say what is loading; the cover shows the same animation for all.
 */
object LoadingDialogs {

    @JvmStatic
    @JvmOverloads
    fun show(activity: Activity?, progress: Int = 0, type: Int = 0, gender: Int = -1): Dialog? {
        if (activity == null || activity.isDestroyed) return null
        val dialog = LoadingDialog2(activity)
        dialog.show()
        return dialog
    }
}
