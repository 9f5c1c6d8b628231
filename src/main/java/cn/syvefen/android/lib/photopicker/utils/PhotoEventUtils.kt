/*
 * Reports click events for the camera preview's edit and okay buttons through RingAnalyticsV2,
 * each with the event type clk and no extra parameters.
 */
package cn.syvefen.android.lib.photopicker.utils

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

import java.util.HashMap

/**
 * 照片墙相册 埋点
 */
class PhotoEventUtils {
    companion object {
        // 相机预览页“编辑”按钮点击
        fun trackCameraPreviewEditButton() {
            // A new empty map is built on each call, so no parameters are attached to the event.
            val commonMap: HashMap<String, Any> = HashMap()
            RingAnalyticsV2.getInstance().onEvent("clk", "CameraPreview_EditButton", commonMap)
        }

        // 相机预览页“完成”按钮点击
        fun trackCameraPreviewOkayButton() {
            val commonMap: HashMap<String, Any> = HashMap()
            RingAnalyticsV2.getInstance().onEvent("clk", "CameraPreview_OkayButton", commonMap)
        }
    }
}
