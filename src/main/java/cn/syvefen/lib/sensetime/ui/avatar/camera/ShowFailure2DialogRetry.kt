/*
 * Function object that restarts CameraService.loadBundle only when
 * AvatarModelLoader2.getLoadState() returns 2, and does nothing otherwise.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import cn.quarolor.android.nawa.service.AvatarModelLoader2

private object ShowFailure2DialogRetry : Function0<Unit> {
    override fun invoke() {
        if (AvatarModelLoader2.getLoadState() == 2) {
            CameraService.loadBundle()
        }
    }
}
