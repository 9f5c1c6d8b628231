/*
 * Reports exposures to SquareTracker's follow-circle tracking, only for items that are Circle
 * instances; any other item, including null, is ignored.
 */
package cn.syvefen.android.square.circle

import app.analytics.track.SquareTracker
import cn.syvefen.android.square.ItemExposureCallback
import cn.syvefen.android.square.api.tag.bean.Circle

class CircleExposureCallback : ItemExposureCallback {
    override fun onExposure(item: Any?) {
        if (item is Circle) {
            SquareTracker.trackFollowCircleExpo(item)
        }
    }
}
