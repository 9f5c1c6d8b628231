/*
 * No-argument action that passes the fragment's bundleId and host activity to
 * AvatarBundleHelper.openMissionPageIfMatch.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import avatar.AvatarBundleHelper

internal class OpenMissionPageAction(private val fragment: AvatarBodyFragment) : () -> Unit {
    override fun invoke() {
        val bundleId = fragment.bundleId
        // requireActivity throws if the fragment is detached when this runs.
        val activity = fragment.requireActivity()
        AvatarBundleHelper.openMissionPageIfMatch(bundleId, activity)
    }
}
