/*
 * Carries a party level, its icon and a party-card jump link, all nullable and defaulting to null.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

data class PartyLevelModel(

        /**
         * 等级
         */
        var level: Int? = null,

        /**
         * 等级图标：string
         */
        var icon: String? = null,

        /**
         * 跳转派对卡片链接
         */
        var jumpPartyCardUrl: String? = null


) : Serializable
