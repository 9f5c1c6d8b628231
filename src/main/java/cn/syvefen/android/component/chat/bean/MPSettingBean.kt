package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * The user's settings for an official account (MP): whether its messages are hidden.
 */
data class MPSettingBean(
    var hideMsg: Boolean = false
) : Serializable
