/*
 * Serves ChatSkin instances to BaseSkin; each create method delegates to ChatSkinFactory, so every
 * call returns a new skin. The private constructor and Kotlin's default synchronized lazy give one
 * shared helper, built on first access.
 */
package cn.syvefen.android.component.chat.skin

import cn.syvefen.android.middle.skin.BaseSkin

class ChatSkinHelper private constructor(): BaseSkin<ChatSkin>() {
    companion object {
        val instance: ChatSkinHelper by lazy {
            ChatSkinHelper()
        }
    }

    override fun createRedSkin(): ChatSkin {
        return ChatSkinFactory.redSkin()
    }

    override fun createNightSkin(): ChatSkin {
        return ChatSkinFactory.nightSkin()
    }

    override fun createRedNightSkin(): ChatSkin {
        return ChatSkinFactory.redNightSkin()
    }

    override fun createGreySkin(): ChatSkin {
        return ChatSkinFactory.greySkin()
    }

    override fun createDaySkin(): ChatSkin {
        return ChatSkinFactory.daySkin()
    }
}
