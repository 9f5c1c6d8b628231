/*
 * No-argument action that passes the activity's flShardUrl as the bundle id to
 * AvatarBundleHelper.openMissionPageIfMatch.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import avatar.AvatarBundleHelper

internal class OpenBrandMissionPageAction(private val activity: AvatarBrandActivity) : () -> Unit {
    override fun invoke() {
        val bundleId = activity.flShardUrl;
        AvatarBundleHelper.openMissionPageIfMatch(bundleId, activity);
    }
}
