/*
 * Holds one game room's data as a Serializable value. Its itemType lets a multi-type list adapter
 * tell advertisement entries apart from ordinary rooms.
 */
package cn.syvefen.cpnt_welnelor.game

import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GameConstant
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class GameRoomModel(
    var roomId: Long? = null,
    var roomName: String? = null,
    var signature: String? = null,
    var encryptUserId: String? = null,
    var playType: Int? = null,
    var state: Int? = null,
    var avatars: List<RingAvatarModel>? = null,
    var duration: Int? = null,
    var onlineNum: Long? = null,
    var werewolfType: Int? = null,
    var werewolfRoomType: String? = null,
    var androidVersion: String? = null,
    var advertises: List<AdvertiseInfo>? = null,
) : Serializable, MultiItemEntity {

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_ADVERSE = 1
    }

    /**
     * Recomputed from playType on every read. A playType equal to GameConstant.ADVERTISEMENT.code
     * gives TYPE_ADVERSE (1). Any other value, including null, gives TYPE_NORMAL (0).
     */
    override val itemType: Int
        get() = if (playType == GameConstant.ADVERTISEMENT.code) {
            TYPE_ADVERSE
        } else {
            TYPE_NORMAL
        }
}
