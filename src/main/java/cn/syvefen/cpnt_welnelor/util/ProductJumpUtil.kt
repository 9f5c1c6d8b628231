/*
 * Opens a product link with ACTION_VIEW, using the config's other-app URL when the package named
 * in the config is installed and the product's own jumpUrl otherwise. It does nothing when the
 * context, config or product is null. A failure to start the activity is caught and printed
 * instead of thrown.
 */
package cn.syvefen.cpnt_welnelor.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util2.AppLaunchHelper
import cn.syvefen.cpnt_welnelor.bean.DisplayConfig
import cn.syvefen.cpnt_welnelor.bean.SupplyProduct
import kotlin.jvm.JvmStatic

object ProductJumpUtil {

    @JvmStatic
    fun openProductLink(product: SupplyProduct?, config: DisplayConfig?, context: Context?) {
        if (context == null) return
        if (config == null) return
        product?.let {
            val androidPackage = config.packageForAndroid
            val jumpUrl = it.jumpUrl
            val resultUrl = if (AppLaunchHelper.isPackageInstalled(context, androidPackage)) {
                config.jumpUrlOtherAppForAndroid
            } else {
                jumpUrl
            }
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(resultUrl)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
