package app.homeprofile

import androidx.fragment.app.FragmentManager
import cn.cynevel.android.component.SoulRouter
import com.quarolor.component.componentlib.service.user.bean.User
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.service.IGiftManagerService

/**
 * Opens the gift panel for sending a gift to a user from their homepage. Nothing opens without a
 * user or when the gift component is not there.
 */
object GiftDialogHelper {
    /** Source of gifts sent from a homepage. */
    private const val SOURCE_HOMEPAGE = 3

    @JvmStatic
    fun show(user: User?, fragmentManager: FragmentManager?) {
        if (user == null || fragmentManager == null) return
        val config = GiftDialogConfig()
        config.userIdEcpt = user.userIdEcpt
        config.avatarName = user.avatarName
        config.avatarColor = user.avatarBgColor
        config.source = SOURCE_HOMEPAGE
        SoulRouter.instance().service(IGiftManagerService::class.java)
            ?.showGiftDialog(config, fragmentManager, null)
    }
}
