/*
 * Fulfils the love-bell service contract under its router path with no behaviour: each method is
 * empty, and isShow always reports false, so callers never see the dialog as showing.
 */
package app.service

import android.app.Activity
import android.content.Context

import cn.melvono.lib.ring_interface.planet.LoveBellService
import cn.cynevel.android.component.annotation.Router

@Router(path = "/service/loveBellService")
class LoveBellServiceImpl : LoveBellService {
    override fun init(context: Context?) {

    }

    override fun showLoveBellSettingDialog(context: Context?) {
    }

    override fun isShow(): Boolean {
        return false
    }

    override fun dismiss() {
    }

    override fun setOriMusicState(oriMusicState: String?) {
    }

    override fun excludePage(activity: Activity) {
    }


}
