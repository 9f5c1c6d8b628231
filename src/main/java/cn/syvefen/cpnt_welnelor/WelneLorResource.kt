package cn.syvefen.cpnt_welnelor

import java.io.File

/**
 * Where the party room's downloaded resources live (under the app's files directory): the level
 * config file, the lucky-bag animations and the level-up animations.
 */
object WelneLorResource {

    private fun root(): String =
        ChatRoomModule.getApplication().filesDir.absolutePath + File.separator + "welnelor"

    /** The room level config downloaded from the server. */
    @JvmStatic
    fun getConfigFilePath(): String = root() + File.separator + "level_config.json"

    /** The lucky-bag animations (get_bag_levelN.zip, open_bag_levelN.zip). */
    @JvmStatic
    fun getLuckBagIconPath(): String = root() + File.separator + "luck_bag"

    /** The level-up animations (level_up_v5/levelN_up.zip ...). */
    @JvmStatic
    fun getLevelUpIconPath(): String = root() + File.separator + "level_up"
}
