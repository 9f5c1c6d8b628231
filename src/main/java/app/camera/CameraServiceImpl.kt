/*
 * Routed camera service that forwards each ICameraService call elsewhere. Adding expressions and
 * the video-match check go through the call object of the StApp instance. The three launch methods
 * pass their arguments unchanged to static starters of the preview, video-clip and take-expression
 * screens. It keeps no state and init does nothing, so no call order is needed.
 */
package app.camera

import android.app.Activity
import android.content.Context
import cn.syvefen.android.square.service.ICameraService
import cn.syvefen.lib.sensetime.StApp
import cn.syvefen.lib.sensetime.media.video.edit.clip.view.activity.VideoClipActivity
import cn.syvefen.lib.sensetime.ui.page.launch_expression.TakeExpressionActivity
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity
import cn.cynevel.android.component.annotation.Router

 /**
 * 摄像服务
 */
@Router(path = "square/camera")
class CameraServiceImpl : ICameraService {
    override fun init(context: Context?) {

    }

    /**
     * 添加表情
     */
    override fun addExpression(activity: Activity?, temps: List<String>?, single: Boolean) {
        // Fetches the call object on every invocation instead of caching it, and passes activity,
        // temps and single on exactly as given.
        StApp.getInstance()
            .getCall()
            .addExpression(activity, temps, single)
    }

    /**
     * 检测视频匹配是否存活
     */
    override fun videoMatchAlive(): Boolean {
       return StApp.getInstance().getCall().isVideoMatchAlive
    }

    /**
     * 直接启动
     */
    override fun launch(type: String, path: String, verifyId: Int) {
        PreviewActivity.openPreviewFromFaceMatch(type, path, verifyId)
    }

    /**
     * 从预览启动视频裁剪
     */
    override fun launchFromPreview(context: Activity, videoPath: String, verifyId: Int, tarHeight: Int, maxDuration: Long) {
        VideoClipActivity.launchWithIndex(context, videoPath, verifyId, tarHeight, maxDuration)
    }

    /**
     * 从投票界面启动
     */
    override fun launchFromVote(activity: Activity, gifSource: String, single: Boolean) {
        TakeExpressionActivity.startTakeExpressionFromVote(activity, gifSource, single)
    }


    /**
     * Reads the flag named device_not_supported_clip_video, passing true as the second argument.
     */
    override fun deviceSupportClipVideo(): Boolean {
        //读取设备是否支持裁剪视频的配置
        return StApp.getSdk().call.getBoolean("device_not_supported_clip_video", true)
    }
}
