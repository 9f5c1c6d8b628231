package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** Whether the room's "more" panel shows its guide pop-up to the user. */
data class GuidePopBean(var needGuidePop: Boolean? = null) : Serializable
