/*
 * Loader for merged entry apps that serves two package kinds. isRemoteType treats a property as
 * remote only when degradeType is 1 and remoteUrl is non-empty. That same test selects the helper,
 * the download URL and whether an MD5 check runs. Remote apps use LaunchPackageHelper and
 * launchUrl. The others use FullZipHelper and resUrl. Once loaded, control passes to
 * OpenPlatformActivity with the whole property.
 */
package cn.syvefen.android.miniprogram.activity

import android.content.Intent
import android.text.TextUtils
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.game.OpenPlatformActivity
import cn.syvefen.android.miniprogram.utils.helper.AbstractHelper
import cn.syvefen.android.miniprogram.utils.helper.FullZipHelper
import cn.syvefen.android.miniprogram.utils.helper.LaunchPackageHelper
import java.io.File

/**
 * Description:三端融合入口
 */
class ExternalUnionLoaderActivity : ResourceLoaderActivity() {

    /**
     * Overridden as a no-op, so the base class check is skipped for this entry.
     */
    override fun checkParams() {
        // 这个地方不需要检查参数
    }

    override fun checkValidity(
            file: File,
            appProperty: AppProperty
    ): Boolean {
        return if (isRemoteType(appProperty)) {
            // Only remote packages are checked against launchMd5; full zips are accepted as they
            // are.
            getH5Helper().isValidPackage(file, appProperty.launchMd5)
        } else {
            true
        }
    }

    override fun downloadUrl(appProperty: AppProperty): String {
        return if (isRemoteType(appProperty)) {
            // A null launchUrl becomes an empty string.
            appProperty.launchUrl ?: ""
        } else {
            appProperty.resUrl
        }
    }

    override fun getH5Helper(): AbstractHelper {
        // Reads the inherited appProperty rather than a parameter, so that field must be set
        // before this is called.
        return if (isRemoteType(appProperty)) {
            LaunchPackageHelper
        } else {
            FullZipHelper
        }
    }

    override fun jumpToH5(appProperty: AppProperty) {
        val intent = Intent(
                this,
                OpenPlatformActivity::class.java
        )
        // The property is passed under the "property" extra key.
        intent.putExtra("property", appProperty)
        startActivity(intent)
        // Finishing removes the loader from the back stack, so Back does not return to it.
        finish()
    }

    private fun isRemoteType(appProperty: AppProperty): Boolean {
        // 是否远端类型
        val remoteType =
                appProperty.degradeType == 1 &&
                        !TextUtils.isEmpty(appProperty.remoteUrl)
        return remoteType
    }
}
