/*
 * Offers one static hook, callable from Java as a static method, whose body ignores its arguments.
 */
package app.activity.util

import android.app.Activity
import java.lang.ref.WeakReference

object ActivityGuard {

    // 空实现，不做任何处理
    @JvmStatic
    fun releaseActivity(
        activityRef: WeakReference<Activity>,
        viewCount: Int,
        isUserSoftInputFragment: Boolean
    ) {
    }
}
