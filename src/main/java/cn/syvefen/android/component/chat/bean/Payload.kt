package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * A ring-coin message's payload: the invite letter it points at (the id that
 * `/increase/invite/letter/getInfo` takes).
 */
data class Payload(
    var letterId: Int = 0
) : Serializable
