package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * A recommended user as the recommendation card shows it: avatar, gift avatar, name, the light and
 * function labels, the tags and the post images.
 */
class MpMediaMsgTuiRenDTO : Serializable {
    var avatarName: String? = null
    var signature: String? = null
    var userIdEcpt: String? = null
    var avatarGift: String? = null
    var extData: ExtData? = null
    var labelList: List<Label>? = null
    var pushPostImageList: List<PostImage>? = null

    class ExtData : Serializable {
        var lightLabel: LightLabel? = null
        var function: Function? = null
    }

    class LightLabel : Serializable {
        var interestLabel: String? = null
    }

    class Function : Serializable {
        var functionIcon: String? = null
        var functionText: String? = null
    }

    class Label : Serializable {
        var labelIcon: String? = null
        var labelText: String? = null
    }

    class PostImage : Serializable {
        var labelName: String? = null
        var imageUrl: String? = null
    }
}
