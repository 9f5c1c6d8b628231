/*
 * Fragment base that inflates the subclass's ViewBinding type argument through its one-argument
 * static inflate and uses the root as rootView. It then runs initViewsAndEvents and initData
 * before returning that view. Both hooks are empty here for subclasses to override, and
 * getRootLayoutRes returns -1 because the layout comes from the binding.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.client.component.middle.platform.utils.GenericTypeResolver
import cn.syvefen.lib.basic.mvp.MartianFragment
import cn.cynevel.insight.log.core.SLogHolder

abstract class BaseBindingFragment<T : ViewBinding> : MartianFragment() {

    @Suppress("TooGenericExceptionCaught")

    protected lateinit var binding: T

    /**
     * Lets callers check binding before touching it, since binding stays unset when reflection
     * fails.
     */
    val isBindingInitialized: Boolean
        get() {
            return this::binding.isInitialized
        }

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            @Suppress("UNCHECKED_CAST")
            val vbClass = GenericTypeResolver.findTypeArgument(javaClass, ViewBinding::class.java) as Class<T>
            val inflateMethod = vbClass.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java
            )
            @Suppress("UNCHECKED_CAST")
            binding = inflateMethod.invoke(vbClass, layoutInflater) as T
            rootView = binding.root
            initViewsAndEvents(rootView)
            initData()
            return rootView
        } catch (e: Throwable) {
            // Once binding is set, a failure can only come from the rootView assignment or the
            // init hooks, so it is rethrown. Only failures before that are logged and return a
            // null view.
            if (this::binding.isInitialized) throw e
            SLogHolder.logApi.e(javaClass.simpleName, "${"BaseBindingActivity reflect exception:"}${e.message}")
            return null
        }
    }

    override fun getRootLayoutRes(): Int {
        return -1
    }

    override fun initViewsAndEvents(view: View?) {
    }

    override fun initData() {
    }
}
