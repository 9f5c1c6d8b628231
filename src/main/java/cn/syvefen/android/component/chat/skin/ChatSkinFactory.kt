/*
 * Builds a new ChatSkin for each theme on every call. The day, night and grey skins leave every
 * field null. The red and red-night event skins set the same fields: white title, title line and
 * left text, a red "more" icon on the right, and a white-tinted left icon. Each of the two uses
 * its own hex shades for the top background and the left-button tint.
 */
package cn.syvefen.android.component.chat.skin

import cn.syvefen.android.component.chat.R
import cn.syvefen.android.middle.skin.SkinColor
import cn.syvefen.android.middle.skin.SkinIcon

object ChatSkinFactory {
    fun daySkin() : ChatSkin{
        val chatSkin = ChatSkin()
        return chatSkin
    }
    //正常-----------------
    fun nightSkin() : ChatSkin{
        val chatSkin = ChatSkin()
        return chatSkin
    }

    fun greySkin() : ChatSkin{
        val chatSkin = ChatSkin()
        return chatSkin
    }

    //活动-----------------

    fun redSkin() : ChatSkin{
        val chatSkin = ChatSkin()

        chatSkin.topBg = SkinColor(-1,"#CA1012")
        chatSkin.titleColor = SkinColor(R.color.white)
        chatSkin.titleLineColor = SkinColor(R.color.white)
        chatSkin.leftColor = SkinColor(R.color.white)
        chatSkin.leftBgTint = SkinColor(-1, "#A20D0E")
        chatSkin.rightIcon = SkinIcon(R.drawable.c_ct_chat_icon_more_red, null, null)
        // tintLeftIcon replaces leftIcon entirely, so a left icon assigned before this call would
        // be lost.
        chatSkin.tintLeftIcon("#FFFFFF")
        return chatSkin

    }
    fun redNightSkin() : ChatSkin{
        val chatSkin = ChatSkin()
        chatSkin.topBg = SkinColor(-1,"#B61D12")
        chatSkin.titleColor = SkinColor(R.color.white)
        chatSkin.titleLineColor = SkinColor(R.color.white)
        chatSkin.leftColor = SkinColor(R.color.white)
        chatSkin.leftBgTint = SkinColor(-1, "#901616")
        chatSkin.rightIcon = SkinIcon(R.drawable.c_ct_chat_icon_more_red, null, null)
        chatSkin.tintLeftIcon("#FFFFFF")
        return chatSkin

    }
}
