/*
 * Shows the common view built by CommonViewManager inside the debug layout's container, under a
 * fixed title.
 */
package cn.syvefen.android.component.setting.env

import android.widget.FrameLayout
import android.widget.TextView
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewManager
import cn.syvefen.android.component.setting.R

/**
 * Debug page of the common views (/debug/commonview): the general template (a type above 1000) as
 * CommonViewManager makes it.
 */
@Router(path = "/debug/commonview")
class CommonViewDebugActivity : BaseKotlinActivity() {

    override fun getLayoutId(): Int = R.layout.c_st_act_debug_common_view

    override fun initView() {
        findViewById<TextView>(R.id.debug_title).setText(R.string.c_st_debug_common_view)
        // A null result from createView leaves the container empty, while the page still shows its
        // title.
        val view = CommonViewManager.instance.createView(this, 1001, null, "debug") ?: return
        findViewById<FrameLayout>(R.id.debug_common_view_container).addView(view.getView())
    }
}
