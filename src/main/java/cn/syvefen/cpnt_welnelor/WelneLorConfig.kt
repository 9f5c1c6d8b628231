/*
 * Holds fixed settings for this module. It keeps a gift id and a limited-time gift background URL
 * that only this object can reassign, and icon sizes scaled 1.2 times from dp. It also builds icon
 * paths under the native library directory and the path of a level config file in the app's
 * external files.
 */
package cn.syvefen.cpnt_welnelor

import app.channel.SoLibraryManager
import java.io.File
import app.util2.DisplayUtils

object WelneLorConfig {

    var giftId = "9909"
        private set

    /**
     * This is 1.2 times the pixel value of 54dp, and toInt then truncates the fraction toward
     * zero.
     */
    val smallIconSize = (1.2f * DisplayUtils.dpToPx(54f)).toInt()

    private val largeIconSize = (1.2f * DisplayUtils.dpToPx(88f)).toInt()

    var limitTimeGiftUrl = "https://img.partyapp.example/android/res/c_vp_bg_dialog_limit_time_gift.webp"
        private set

    val levelUpIconPath = SoLibraryManager.soDir + File.separator + "icon_level_up"

    val luckBagIconPath = SoLibraryManager.soDir + File.separator + "icon_luck_bag_level"

    private var ruleUrl =
        "https://h5.partyapp.example/feeling/#/?disableShare=true&activityIdEcpt=WERxaVQ3ZmxWbVk9&pageIdEcpt=L0EwMk1OK2ttNHM9&pageType=1"

    fun getConfigFilePath(): String {
        val sdCardPath =
            ChatRoomModule.getApplication().getExternalFilesDir("soul")?.absolutePath
        // If getExternalFilesDir returns null, the concatenation puts the text "null" in the
        // directory part of the path.
        return sdCardPath + File.separator + "default_level_config.txt"
    }

}
