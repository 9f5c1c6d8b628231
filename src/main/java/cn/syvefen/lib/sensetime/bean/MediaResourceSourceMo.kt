/*
 * Serializable source entry with an id, a name, an order tag, a gender code and a VcAvatarModel.
 */
package cn.syvefen.lib.sensetime.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class MediaResourceSourceMo(
    var id: Long,
    var name: String,
    var orderTag: Int,
    var gender: Int,
    var ext: VideoChatAvatarBean.VcAvatarModel,
) : Serializable
