/*
 * Serializable wrapper that pairs a server chat-room record with an optional avatar group model
 * that can be set later.
 */
package cn.quarolor.android.nawa.ui.model

import cn.quarolor.android.nawa.model.MetaGroupChatMo
import com.soulface.pta.entity.AvatarGroupModel
import java.io.Serializable

/**
 * 聊天室通用包装数据
 *
 * 从后台获取，该模型对于聊天室中的基本信息，不包括数字人id
 * 数字人id由AvatarGroupModel管理，通过GifAvatar.register获得
 * loadStatus:0-未下载；1-下载Gif中；2-下载Gif失败，3-下载Gif成功
 */

data class PlazaChatRoomDrawModel(
    var groupChatMo: MetaGroupChatMo,
    var avatarGroupModel: AvatarGroupModel? = null,
) : Serializable {
    /**
     * Mutable and starts at 0, so a new wrapper counts as not yet downloaded.
     */
    var loadStatus = 0
}
