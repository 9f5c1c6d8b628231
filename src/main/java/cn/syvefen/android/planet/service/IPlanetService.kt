/*
 * Declares the planet component's service calls for opening video match, the registration landing
 * and several dialogs.
 */
package cn.syvefen.android.planet.service

import cn.cynevel.android.component.IComponentService

interface IPlanetService : IComponentService {
    /**
     * 跳转到视频匹配页
     * @param data String
     */
    fun goVideoMatch(data: String?)

    fun newRegisterRouteLanding()

    fun showLoveBellLocationDialogFromSquare(listener: LoveBellLocDismissListener)

    fun showVideoDialog(data: String?)

    fun showMaskAttitudesDialog()

    fun showMaskGuideDialog()
}
