/*
 * Opens exhibit shares for the router: it launches ExhibitShareActivity from the current top
 * activity and passes the share model and type as the "shareData" and "shareType" extras. init
 * does nothing.
 */
package app.nft.share

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import cn.quarolor.android.nawa.model.NftShareMo
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.nft.service.INftExhibitShareService
import cn.syvefen.android.nft.ui.ExhibitShareActivity
import cn.cynevel.android.component.annotation.Router
import utils.ContextUtils

@Router(path = "/exhibit/share")
class ExhibitShareServiceImpl : INftExhibitShareService {
    override fun init(context: Context?) {}
    override fun openExhibitionShareDialog(shareType: Int, shareMo: NftShareMo) {
        // If the top activity is not an AppCompatActivity, this cast gives null, and the safe call
        // below then starts nothing.
        val activity = AppListenerHelper.getTopActivity() as? AppCompatActivity
        if (!ContextUtils.isContextInvalid(activity)) {
            val intent = Intent(activity, ExhibitShareActivity::class.java).apply {
                putExtra("shareData", shareMo)
                putExtra("shareType", shareType)
            }
            activity?.startActivity(intent)
        }
    }

}
