/*
 * Registers under a router path as the planet service while doing nothing: each of its seven
 * methods has an empty body, so dialog, matching and landing requests return at once and the
 * location listener is never called.
 */
package app.service

import android.content.Context

import cn.syvefen.android.planet.service.IPlanetService
import cn.syvefen.android.planet.service.LoveBellLocDismissListener
import cn.cynevel.android.component.annotation.Router

@Router(path = "/service/planetService")
class PlanetServiceImpl : IPlanetService {
    override fun init(context: Context?) {
    }

    override fun showVideoDialog(chatId: String?) {
    }

    override fun goVideoMatch(id: String?) {
    }

    override fun newRegisterRouteLanding() {
    }

    override fun showLoveBellLocationDialogFromSquare(listener: LoveBellLocDismissListener) {
    }

    override fun showMaskGuideDialog() {
    }

    override fun showMaskAttitudesDialog() {
    }
}
