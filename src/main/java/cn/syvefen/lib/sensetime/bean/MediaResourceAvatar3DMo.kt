/*
 * Serializable BaseResourcesBody subclass that carries a mutable list of MediaResourceItemMo
 * subtypes.
 */
package cn.syvefen.lib.sensetime.bean

import androidx.annotation.Keep

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody

import java.io.Serializable

@Keep
data class MediaResourceAvatar3DMo(var subTypes: MutableList<MediaResourceItemMo>): BaseResourcesBody(), Serializable
