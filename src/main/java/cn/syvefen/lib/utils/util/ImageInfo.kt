/*
 * Serializable record of an image's path, creation time, dimensions, rotation and byte size, with
 * two checks on whether metadata is usable.
 */
package cn.syvefen.lib.utils.util

import java.io.Serializable

/**
 * 图片信息类
 */
class ImageInfo : Serializable {
    var path: String = ""           // 图片路径
    var createTime: String? = null  // 创建时间 02-10 23:06
    var width: Int = 0             // 图片宽度
    var height: Int = 0            // 图片高度
    var degree: Int? = null          // 拍摄方向, 0，或者90°、180°、270°，一般只有拍照的时候才会有方向
    var size: Long = 0             // 图片文件大小，单位是“byte”

    /**
     * Only null counts as unknown; a degree of 0 is a valid orientation.
     */
    fun invalidDegree(): Boolean {
        return degree == null
    }

    /**
     * Either dimension being zero makes it invalid; the size field is not checked.
     */
    fun invalidSize(): Boolean {
        return width == 0 || height == 0
    }
}
