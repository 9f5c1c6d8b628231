/*
 * A Glide file target whose only action on a finished download is to log an error when the
 * downloaded file does not exist. It keeps no state, and the dialog uses it to preload the gift
 * animation.
 */
package cn.syvefen.cpnt_welnelor.dialog

import cn.syvefen.cpnt_welnelor.alletor.logError
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

internal class FileReadyTarget : SimpleTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        if (!resource.exists()) {
            logError(this, "FullScreen_Animation", "播放全屏礼物动画，文件路径不存在")
            return
        }
    }
}
