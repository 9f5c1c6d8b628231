package cn.syvefen.lib.storage.operator.media

import android.net.Uri
import cn.syvefen.lib.storage.request.StorageRequest

/**
 * 媒体操作器。
 *
 */
interface IMediaOperator {
    /**
     * 插入到系统媒体数据库。
     */
    fun insertMedia(request: StorageRequest<*>)

    /**
     * 插入到系统媒体数据库，并返回Uri。Android Q之后使用。
     */
    fun insertMedia_Q(request: StorageRequest<*>): Uri?
}
