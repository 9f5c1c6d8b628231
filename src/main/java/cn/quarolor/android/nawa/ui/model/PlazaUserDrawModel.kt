package cn.quarolor.android.nawa.ui.model

import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import com.soulface.pta.entity.AvatarPTA
import java.io.Serializable

/**
 * pta动态数字人
 *
 * index: 当前数字人下标，如果下标是0，动画应该更换平动而不是闲动
 * MetaPlazaUserMo: 从服务端获取的用户信息，不包括数字人id
 * AvatarPTA: 数字人id通过AvatarPTA.register获得
 *
 */
data class PlazaUserDrawModel(
    val index: Int = 0,
    var plazaUserMo: MetaPlazaUserMo,
    var avatarPTA: AvatarPTA? = null
) : Serializable {
    /**
     * 不用于数字人是否已加载完成，单纯只是表示是否已请求过接口，加快数字人第一次加载
     * 0:未处理
     * 1:已处理
     */
    var loadStatus = 0
}
