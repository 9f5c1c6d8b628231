/*
 * Serializable settings for a full-screen animation, sent as an Intent extra and partly filled
 * from a map by parseByMap.
 */
package cn.syvefen.android.component.app

import java.io.Serializable

class AnimConfig : Serializable {
    var animationUrl: String? = ""

    /**
     * 是否拦截点击事件
     */
    var stopPropagation = false

    /**
     * 显示屏幕尺寸   半屏:half; 全屏：full
     */
    var screen: String? = ""

    /**
     * 半屏位置 顶部：top;底部：bottom; 默认居中
     */
    var position: String? = ""

    /**
     * 显示关闭按钮
     */
    var showCloseBtn = false

    /**
     * 显示背景阴影
     */
    var showBlackBg = false

    fun parseByMap(map: Map<String, Any>?) {
        map?.run {
            // Each cast throws if the map holds another type; a missing key yields null, or false
            // for stopPropagation.
            animationUrl = get("animationUrl") as String?
            stopPropagation = get("stopPropagation") as Boolean? ?: false
            screen = get("screen") as String?
            position = get("position") as String?
        }
    }

}
