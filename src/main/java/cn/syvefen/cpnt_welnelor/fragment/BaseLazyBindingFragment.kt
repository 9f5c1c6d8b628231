/*
 * Inflates the subclass's ViewBinding through reflection on its generic type argument, then calls
 * requestData once, on the first onResume after the binding exists.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.client.component.middle.platform.utils.GenericTypeResolver
import cn.syvefen.lib.basic.mvp.MartianFragment
import cn.cynevel.insight.log.core.SLogHolder

/**
 * viewpager预加载策略的fragment包装类，根据reflect注入viewbinding
 * 既可以在onResume里做业务操作，可以访问view
 */
abstract class BaseLazyBindingFragment<T : ViewBinding> : MartianFragment() {
    private var dataRequested = false
    protected lateinit var binding: T

    /**
     * 首次 onResume 且 binding 已就绪时调用一次，可在此请求网络接口
     */

    open fun requestData() {}

    private fun canRequestData() {
        if (isBindingReady && !dataRequested) {
            requestData()
            // The flag is set only after requestData returns, so if requestData throws, a later
            // resume tries again.
            dataRequested = true
        }
    }

    val isBindingReady: Boolean
        get() = ::binding.isInitialized

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // Resolves T and calls its static inflate(LayoutInflater) with the fragment's own
            // layoutInflater, so the container is not used.
            val vbClass = GenericTypeResolver.findTypeArgument(javaClass, ViewBinding::class.java) as Class<T>
            val inflater = vbClass
                .getDeclaredMethod("inflate", LayoutInflater::class.java)
                .invoke(vbClass, layoutInflater)

            binding = inflater as T
            rootView = binding.root
            initViewsAndEvents(rootView)
            initData()
            return rootView
        } catch (e: Throwable) {
            // A set binding means the failure came from initViewsAndEvents or initData, which is
            // rethrown. Otherwise the error is logged and a null view is returned, so
            // isBindingReady stays false and requestData never runs.
            if (::binding.isInitialized) throw e
            SLogHolder.logApi.e(javaClass.simpleName, "BaseBindingActivity reflect exception:${e.message}")
            return null
        }
    }

    override fun getRootLayoutRes(): Int {
        // -1, because the layout comes from the binding and not from a resource id.
        return -1
    }

    override fun initViewsAndEvents(root: View?) {}

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        canRequestData()
    }
}
