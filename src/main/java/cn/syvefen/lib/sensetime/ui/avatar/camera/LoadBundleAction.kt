/*
 * Stateless function object that starts CameraService.loadBundle when invoked.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

private object LoadBundleAction : Function0<Unit> {
    override fun invoke() {
        CameraService.loadBundle()
    }
}
