/*
 * Exposes the mood pop as a router service. init starts loading, moodPop shows the pop with the
 * caller's callback, and resourcesReady clears the skip flag before reporting readiness.
 */
package cn.quarolor.android.lib.publish.mood

import android.content.Context

import androidx.fragment.app.FragmentManager

import cn.syvefen.android.service.IMoodPopService
import cn.cynevel.android.component.annotation.Router

import com.walid.jsbridge.IDispatchCallBack

@Router(path = "/square/moodPop")
class MoodPopServiceImpl : IMoodPopService {

    /** The router makes the service once a process: the pop's resources start loading then. */
    override fun init(context: Context?) {
        MoodPopManager.loadMoodPop()
    }

    override fun moodPop(fragmentManager: FragmentManager, callback: IDispatchCallBack) {
        MoodPopManager.showMoodPop(fragmentManager, callback)
    }

    override fun resourcesReady(): Boolean {
        // reset runs before the check, so each readiness query also lets a previously skipped pop
        // show again.
        MoodPopManager.reset()
        return MoodPopManager.allResourcesReady()
    }

}
