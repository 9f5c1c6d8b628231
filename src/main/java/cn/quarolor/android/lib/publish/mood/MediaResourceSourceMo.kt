package cn.quarolor.android.lib.publish.mood

import androidx.annotation.Keep
import java.io.Serializable

/** One entry of a media-resource group: its id and name, and the group-specific payload in ext. */
@Keep
data class MediaResourceSourceMo<T : Serializable>(
    var id: Long,
    var name: String,
    var ext: T
) : Serializable
