/*
 * Hosts the CommonView a subclass builds: initViewsAndEvents creates it, replaces everything in
 * the publish container with its view, stores it for getCommonView and shows the subclass title.
 */
package cn.syvefen.android.chatroom.fragment

import android.view.View
import cn.syvefen.android.chatroom.databinding.LibCtLayoutSharePublishFragmentBinding
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView

abstract class BaseSharePublishFragment<T : CommonView> : BaseBindingFragment<LibCtLayoutSharePublishFragmentBinding>() {

    abstract fun getTitle(): String

    override fun initViewsAndEvents(view: View?) {
        super.initViewsAndEvents(view)
        commonView = createCommonView()
        commonView?.getView()?.let {
            binding.publishContainer.removeAllViews()
            binding.publishContainer.addView(it)
        }
        binding.publishDes.text = getTitle()
    }

    abstract fun createCommonView(): T

    /**
     * Null until initViewsAndEvents runs, so getCommonView returns null before then.
     */
    private var commonView: T? = null


    protected fun getCommonView(): T? {
        return commonView
    }
}
