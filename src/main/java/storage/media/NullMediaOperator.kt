/*
 * Both operations do nothing, and insertMedia_Q returns null, so callers get no Uri.
 */
package storage.media

import android.net.Uri
import cn.syvefen.lib.storage.operator.media.IMediaOperator
import cn.syvefen.lib.storage.request.StorageRequest

/**
 * 不做任何操作的空实现
 */
class NullMediaOperator : IMediaOperator {
    override fun insertMedia(request: StorageRequest<*>) {
        return
    }

    override fun insertMedia_Q(request: StorageRequest<*>): Uri? {
        return null
    }

}
