/*
 * Marks the avatar dress as shown and clears the stored avatar icon URL. After this,
 * MetaHumanSelectActivity stops storing icon URLs on save. Then logs an exposure event.
 */
package cn.quarolor.android.nawa.ui

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV

object GreenHandDressAction : kotlin.Function0<Unit> {
    override fun invoke() {
        SKV.single().putBoolean("key_meta_show_avatar_dress", true)
        SKV.single().remove("key_meta_avatar_icon_url")
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "Meta_Guide_Quick_ptoa",
            mutableMapOf<String, Any>().also {
            })
    }
}
