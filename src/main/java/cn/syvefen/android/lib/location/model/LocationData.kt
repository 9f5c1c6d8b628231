/*
 * Holds a location as latitude and longitude strings, plus optional region fields and a where-flag
 * that starts as unknown. The numeric views parse the strings again on every read.
 */
package cn.syvefen.android.lib.location.model

import android.text.TextUtils
import java.io.Serializable

data class LocationData(
    var latitude: String,
    var longitude: String
) : Serializable {
    var city: String = ""
    var province: String = ""
    var country: String = ""
    var adCode: String = ""
    var cityCode: String = ""
    var districtName: String = ""

    var locationWhere = LOCATION_WHERE_UNKNOW

    constructor() : this("0", "0")

    val doubleLatitude: Double
        get() {
            var res = 0.0
            try {
                // A string that does not parse, such as "abc", leaves res at 0.0 instead of
                // throwing.
                res = latitude.toDouble()
            } catch (ignore: Throwable) {
            }
            return res
        }

    val doubleLongitude: Double
        get() {
            var res = 0.0
            try {
                res = longitude.toDouble()
            } catch (ignore: Throwable) {
            }
            return res
        }

    /**
     * Only the exact string "0" is rejected, so "0.0" counts as success. A value of "0" or an
     * empty string does not, and the no-arg constructor gives false.
     */
    val isSuccess: Boolean
        get() = (latitude != "0" && longitude != "0" && !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude))

    companion object {
        /**
         * 海外
         */
        const val LOCATION_WHERE_OUT_CN = 0
        const val LOCATION_WHERE_IN_CN = 1
        const val LOCATION_WHERE_UNKNOW = 2
    }
}
