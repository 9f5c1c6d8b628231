package cn.syvefen.android.lib.location

import cn.syvefen.android.lib.location.model.LocationData

/**
 * Gets the result of locating: a result code and the location. Returns whether it is done.
 */
abstract class LocationListener {
    abstract fun onLocated(resultCode: Int, location: LocationData): Boolean
}
