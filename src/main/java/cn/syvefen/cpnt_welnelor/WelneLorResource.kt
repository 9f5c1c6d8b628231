package cn.syvefen.cpnt_welnelor

/**
 * Where the party room's downloaded resources live: the places WelneLorConfig names, which the
 * level config loader and the room's download dialog write to.
 */
object WelneLorResource {

    /** The room level config downloaded from the server. */
    @JvmStatic
    fun getConfigFilePath(): String = WelneLorConfig.getConfigFilePath()

    /** The lucky-bag animations (get_bag_levelN.zip, open_bag_levelN.zip). */
    @JvmStatic
    fun getLuckBagIconPath(): String = WelneLorConfig.luckBagIconPath

    /** The level-up animations (level_up_v5/levelN_up.zip ...). */
    @JvmStatic
    fun getLevelUpIconPath(): String = WelneLorConfig.levelUpIconPath
}
