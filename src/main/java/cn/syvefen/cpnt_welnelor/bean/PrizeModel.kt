/*
 * A serializable draw result that holds the drawn item and the red envelope sender details;
 * numeric fields default to 0 but may be null, and text fields default to null.
 */
package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

data class PrizeModel(
    var winning: Int? = 0,

    var drawItemId: String? = null,
    var drawItemName: String? = null,
    var drawItemPrice: Int? = 0,
    var drawItemPic: String? = null,
    var drawItemType: Int? = 0,

    var redEnvelopeSenderIdEncrypt: String? = null,
    var redEnvelopeSenderName: String? = null,
    var redEnvelopeSenderAvatarName: String? = null,
    var redEnvelopeSenderAvatarColor: String? = null,
    var forceRedEnvelopeSender: Int? = 0,
) : Serializable
