/*
 * Serializable pair of device model and brand strings, both null until set.
 */
package cn.syvefen.lib.utils.util

import java.io.Serializable

/**
 * 手机设备类
 */
class MobileDeviceInfo : Serializable {
    var deviceModel: String? = null
    var deviceBrand: String? = null
}
