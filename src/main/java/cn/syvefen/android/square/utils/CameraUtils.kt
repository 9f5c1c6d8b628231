/*
 * Holds mutable number and string values that Java callers read as plain static fields, and finds
 * a camera service through the router. isVideoMatchAlive returns false when the router found no
 * service.
 */
package cn.syvefen.android.square.utils

import cn.syvefen.android.square.service.ICameraService
import cn.cynevel.android.component.SoulRouter
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object CameraUtils {

    @JvmField var type1 = 1
    @JvmField var type2 = 2
    @JvmField var type3 = 3
    @JvmField var type4 = 4
    @JvmField var type5 = 5
    @JvmField var type6 = 6
    @JvmField var type7 = 7
    @JvmField var type8 = 8
    @JvmField var type9 = 9
    @JvmField var type12 = 12
    @JvmField var type13 = 13
    @JvmField var publishPhoto = "PUBLISH_PHOTO"
    @JvmField var chatPhoto = "CHAT_PHOTO"
    @JvmField var publishEmojiKeyboard = "PUBLISH_EMOJI_KEYBROAD"
    @JvmField var chatEmojiKeyboard = "CHAT_EMOJI_KEYBROAD"
    @JvmField var emojiManager = "EMOJI_MANAGER"

    /**
     * Resolved on first read and kept afterwards, including a null result.
     */
    val cameraService: ICameraService? by lazy {
        SoulRouter.instance().service(ICameraService::class.java)
    }

    @JvmStatic
    fun isVideoMatchAlive():Boolean{
        return cameraService?.videoMatchAlive() ?: false
    }
}
