/*
 * Delegates both insert calls to the operator that MediaOperatorFactory.createOperator picks for
 * the request's errorCode. The factory is asked again on every call, so each request is routed by
 * its own errorCode.
 */
package storage.media

import android.net.Uri
import app.media2.MediaOperatorFactory
import cn.syvefen.lib.storage.operator.media.IMediaOperator
import cn.syvefen.lib.storage.request.StorageRequest

/**
 * 媒体文件操作入口，按请求选择具体的操作实现
 */
class RoutingMediaOperator : IMediaOperator {
    override fun insertMedia(request: StorageRequest<*>) {
        MediaOperatorFactory.createOperator(request.errorCode).insertMedia(request)
    }

    override fun insertMedia_Q(request: StorageRequest<*>): Uri? {
        return MediaOperatorFactory.createOperator(request.errorCode).insertMedia_Q(request)
    }
}
