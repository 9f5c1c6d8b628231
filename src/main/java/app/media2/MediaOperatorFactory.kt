/*
 * Chooses a media operator implementation from an integer media type, building a new instance on
 * each call with nothing cached.
 */
package app.media2

import cn.syvefen.lib.storage.operator.media.IMediaOperator
import storage.media.AudioMediaOperator
import storage.media.DownloadsMediaOperator
import storage.media.ImageMediaOperator
import storage.media.NullMediaOperator
import storage.media.VideoMediaOperator

object MediaOperatorFactory {
    /**
     * 获取媒体信息操作工厂
     *
     * @param mediaType 类型
     * @return IMediaOperator
     */
    @JvmStatic
    fun createOperator(mediaType: Int): IMediaOperator {
        // Types 1 to 4 map to image, video, audio and downloads. Any other value, such as 0 or 5,
        // yields a NullMediaOperator, so an operator is always returned.
        return when (mediaType) {
            1 -> {
                ImageMediaOperator()
            }
            2 -> {
                VideoMediaOperator()
            }
            3 -> {
                AudioMediaOperator()
            }
            4 -> {
                DownloadsMediaOperator()
            }
            else -> {
                NullMediaOperator()
            }
        }
    }
}
