/*
 * Builds an activity's ViewModel and ViewBinding from its own generic type arguments, which
 * GenericTypeResolver finds at runtime, so subclasses only declare the two types and implement
 * initView. create() makes the ViewModel first, then inflates the binding by reflection and sets
 * its root as the content view; bindEvent forwards to initView.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.utils.GenericTypeResolver
import cn.syvefen.lib.basic.mvp.MartianActivity
import cn.cynevel.insight.log.core.SLogHolder

abstract class BaseVmActivity<T : ViewBinding, VM : BaseViewModel> : MartianActivity() {

    protected lateinit var viewModel: VM

    protected lateinit var binding: T

    // 根据泛型参数反射获取 ViewModel 类型并创建实例
    open fun createViewModel(): VM {
        // Takes the subclass's type argument that extends BaseViewModel; ViewModelProvider(this)
        // scopes it to this activity, so the same instance comes back after a configuration
        // change.
        @Suppress("UNCHECKED_CAST")
        val clz = GenericTypeResolver.findTypeArgument(javaClass, BaseViewModel::class.java) as Class<VM>
        return ViewModelProvider(this).get(clz)
    }

    protected override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)
        // Any failure is logged and rethrown, so the activity does not continue with viewModel or
        // binding unset.
        try {
            viewModel = createViewModel()

            // bind view
            @Suppress("UNCHECKED_CAST")
            val vbLayout = GenericTypeResolver.findTypeArgument(javaClass, ViewBinding::class.java) as Class<T>

            // Calls the static inflate(LayoutInflater) that view binding generates for each
            // layout; the receiver passed to invoke is ignored for a static method.
            @Suppress("UNCHECKED_CAST")
            binding = vbLayout.getDeclaredMethod("inflate", LayoutInflater::class.java)
                .invoke(vbLayout, layoutInflater) as T
            setContentView(binding.root)
        } catch (e: Exception) {
            e.printStackTrace()
            SLogHolder.api.e(this::class.java.simpleName, "BaseVmActivity reflect exception:${e.message}")
            throw e
        }
    }

    override fun bindEvent() {
        initView()
    }

    abstract fun initView()
}
