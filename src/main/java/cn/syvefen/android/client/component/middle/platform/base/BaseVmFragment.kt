/*
 * Base fragment on MartianFragment that builds, inside onCreateView, a fragment-scoped ViewModel
 * for VM and a ViewBinding for T, both taken from the subclass's generic arguments. The binding
 * root becomes the inherited rootView and vh, ButterKnife is bound to it, and initView runs before
 * the root is returned.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import butterknife.ButterKnife
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.utils.GenericTypeResolver
import cn.syvefen.lib.basic.mvp.MartianFragment
import cn.cynevel.insight.log.core.SLogHolder
import viewhelper.ViewHelper

/**
 *创建ViewModel
 *创建ViewBinding
 */
abstract class BaseVmFragment<T : ViewBinding, VM : BaseViewModel> : MartianFragment() {
    protected lateinit var viewModel: VM
    protected lateinit var binding: T

    open fun createViewModel(): VM {
        val viewModelClass = GenericTypeResolver.findTypeArgument(javaClass, BaseViewModel::class.java) as Class<VM>
        return ViewModelProvider(this).get(viewModelClass)
    }

    /**
     * Lets callers check before touching binding, which stays unset when inflation fails.
     */
    fun isBindingInitialized(): Boolean {
        return ::binding.isInitialized
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            viewModel = createViewModel()
            val viewBindingClass = GenericTypeResolver.findTypeArgument(javaClass, ViewBinding::class.java) as Class<T>
            binding = viewBindingClass.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                java.lang.Boolean.TYPE
            ).invoke(
                viewBindingClass,
                inflater, container, false
            ) as T
            rootView = binding.root
            vh = ViewHelper(binding.root)
            ButterKnife.bind(this, binding.root)
            // Runs inside onCreateView, before onViewCreated, so anything initView needs from
            // later lifecycle steps is not ready yet.
            initView()
            return binding.root;
        } catch (e: Exception) {
            // Once the binding exists, the failure came from a later step such as initView and is
            // rethrown; earlier failures are logged and null is returned.
            if (this::binding.isInitialized) throw e
            SLogHolder.api.e(javaClass.simpleName, "BaseVmFragment reflect exception:${e.message}")
        }
        return null

    }

    override fun getRootLayoutRes(): Int {
        return -1
    }

    override fun initData() {

    }

    abstract fun initView()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViewsAndEvents(savedInstanceState: View?) {


    }
}
