/*
 * Routed fragment under /main/mineFragment that gives BaseKotlinFragment c_sp_tab_fragment_mine as
 * its root layout; its resume, pause and destroy-view overrides only delegate to the superclass,
 * and initView adds no setup.
 */
package cn.syvefen.android.component.startup.main

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.startup.R
import cn.cynevel.android.component.annotation.Router

@Router(path = "/main/mineFragment")
class MineFragment : BaseKotlinFragment() {
    private var isFirstShow = true


    override fun getRootLayoutRes(): Int = R.layout.c_sp_tab_fragment_mine

    override fun onResume() {

        super.onResume()
    }

    override fun onPause() {

        super.onPause()
    }

    override fun initView() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
