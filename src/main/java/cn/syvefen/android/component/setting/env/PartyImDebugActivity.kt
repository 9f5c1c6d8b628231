package cn.syvefen.android.component.setting.env

import android.widget.TextView
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.setting.R
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry
import cn.syvefen.cpnt_welnelor.alletor.roomId

/**
 * Debug page of the party room IM (/debug/partyIm): the room whose messages the party IM channel takes, or that
 * no party room is open.
 */
@Router(path = "/debug/partyIm")
class PartyImDebugActivity : BaseKotlinActivity() {

    override fun getLayoutId(): Int = R.layout.c_st_act_debug_text

    override fun initView() {
        findViewById<TextView>(R.id.debug_title).setText(R.string.c_st_debug_party_im)
        val driver = AlleTorDriverRegistry.resolveDriver()
        findViewById<TextView>(R.id.debug_text).text =
            if (driver == null) getString(R.string.c_st_debug_party_im_none) else getString(R.string.c_st_debug_party_im_room, driver.roomId)
    }
}
