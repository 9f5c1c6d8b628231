/*
 * Turns a permission answer into a MediaResult for an AndroidQRequest and stores it in the shared
 * Ref. When permission is granted, writeOutput runs on the calling thread; otherwise it builds the
 * same failure that execute reports.
 */
package cn.syvefen.lib.storage.request

import kotlin.jvm.internal.Ref
import app.media.MediaResult

/**
 * 权限回调：有权限时写入输出，否则返回失败结果
 */
internal class AndroidQRequestStartSyn1(private val result: Ref.ObjectRef<MediaResult?>, private val request: AndroidQRequest<Any?>) :
    (Boolean) -> Unit {
    /**
     * result.element stays unset until this is invoked.
     */
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            result.element = request.writeOutput()
        } else {
            result.element = MediaResult.failure(
                "No external storage permission.",
                request.errorCode
            )
        }
    }
}
