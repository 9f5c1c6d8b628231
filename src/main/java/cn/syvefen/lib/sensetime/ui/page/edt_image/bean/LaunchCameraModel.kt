/*
 * Serializable bundle of everything needed to start the camera: the media path, type and source
 * code, chat-origin flags, beauty and camera flags, optional sticker, filter and avatar settings,
 * tags and material infos. Being Serializable, it can be passed as an Intent or Bundle extra.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.bean

import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.android.lib.common.bean.MaterialsInfo
import cn.syvefen.lib.sensetime.bean.FilterParams
import cn.syvefen.lib.sensetime.bean.StickerParams

import java.io.Serializable
import java.util.ArrayList

class LaunchCameraModel (
    var path: String?, var type: String, var source: Int,
    var fromChat: Boolean, var fromGroupChat: Boolean, var isSoulCamera: Boolean,
    var isApplyBeauty: Boolean,  var stickerParams: StickerParams?,
    var filterParams: FilterParams?, var avatarMo: NawaAvatarMo?,
    var tags: ArrayList<String>?,
    var materialInfos: ArrayList<MaterialsInfo>
    ):Serializable
