/*
 * Serializable holder for a photo's camera brand, model, aperture and exposure, all strings left
 * null until set.
 */
package cn.syvefen.lib.utils.util

import java.io.Serializable

/**
 * 拍照信息类
 */
class CameraInfo: Serializable {
    var brand: String? = null       // 相机品牌
    var f: String? = null           // 光圈值，f/1.8
    var exposure: String? = null    // 曝光时间，1/100s
    var model: String? = null       // 相机型号
}
