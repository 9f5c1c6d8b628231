package cn.quarolor.android.lib.publish.mood

import androidx.annotation.Keep
import java.io.Serializable

/** A media-resource group as the resource service sends it: its entries in display order. */
@Keep
data class MediaResourceSourcesMo<T : Serializable>(
    var sources: MutableList<MediaResourceSourceMo<T>> = mutableListOf()
) : Serializable
