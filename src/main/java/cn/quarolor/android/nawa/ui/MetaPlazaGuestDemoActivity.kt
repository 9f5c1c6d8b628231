/*
 * Declares a guest demo screen reached through the /meta/guest route that supplies its layout id
 * and, in initView, binds the llContent view without registering listeners or blocks.
 */
package cn.quarolor.android.nawa.ui

import android.view.View
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaPlazaGuestDemoActivityBinding
import cn.cynevel.android.component.annotation.Router

@StatusBar(dark = false, show = false)
@Router(path = "/meta/guest")
class MetaPlazaGuestDemoActivity : BaseKotlinActivity(){
    override fun getLayoutId(): Int {
        return R.layout.l_cm_meta_plaza_guest_demo_activity
    }

    override fun initView() {
        val binding = LCmMetaPlazaGuestDemoActivityBinding.bind(findViewById(R.id.llContent))
    }
}
