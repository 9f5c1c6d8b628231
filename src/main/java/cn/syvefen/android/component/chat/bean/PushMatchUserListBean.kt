/*
 * Mirrors MpMediaMsgTuiRenDTO field for field and reuses its nested types for the extras, labels
 * and images.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * A user of the daily match list.
 */
class PushMatchUserListBean : Serializable {
    var avatarName: String? = null
    var signature: String? = null
    var userIdEcpt: String? = null
    var avatarGift: String? = null
    var extData: MpMediaMsgTuiRenDTO.ExtData? = null
    var labelList: List<MpMediaMsgTuiRenDTO.Label>? = null
    /**
     * Named postImageList here, but pushPostImageList in MpMediaMsgTuiRenDTO.
     */
    var postImageList: List<MpMediaMsgTuiRenDTO.PostImage>? = null
}
