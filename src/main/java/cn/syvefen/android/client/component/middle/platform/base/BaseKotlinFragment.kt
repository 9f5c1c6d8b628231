package cn.syvefen.android.client.component.middle.platform.base

import android.view.View
import cn.syvefen.lib.basic.mvp.MartianFragment

abstract class BaseKotlinFragment : MartianFragment() {

    protected lateinit var mRootView: View

    override fun initData() {
    }

    override fun initViewsAndEvents(rootView: View) {
        // mRootView is set only here; reading it before this call throws.
        mRootView = rootView
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden && userVisibleHint) {
            onUserInvisible()
        }
    }

    /** Called each time the page, while shown to the user, is paused (it leaves the user's view). */
    open fun onUserInvisible() {
    }

    abstract fun initView()
}
