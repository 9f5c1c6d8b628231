/*
 * Activity reached through the router path /place/container; during view setup it looks up
 * fragments by router path and places the one from /square/SquareFragment into fragment_container.
 */
package cn.syvefen.android.component.startup.view

import androidx.fragment.app.Fragment
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.startup.R
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router

@Router(path = "/place/container")
class ContainerActivity : BaseKotlinActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_container
    }

    override fun initView() {
        // Each cast throws if the router returns null or a non-Fragment object for that path.
        val square = SoulRouter.instance().build("/square/SquareFragment").getFragment() as Fragment
        val message = SoulRouter.instance().build("/chat/ChatFragment").getFragment() as Fragment
        val user = SoulRouter.instance().build("/user/MeFragment").getFragment() as Fragment
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, square)
            .commitAllowingStateLoss()
        SoulRouter.instance().build("/post/postMoment").getFragment()
    }
}
