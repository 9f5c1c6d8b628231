/*
 * Gives activities a ViewBinding built by reflection. onCreate finds the subclass's ViewBinding
 * type argument, calls its static inflate(LayoutInflater), stores the result in binding and sets
 * the binding's root as the content view. initView, which subclasses implement, is reached only
 * through bindEvent.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.client.component.middle.platform.utils.GenericTypeResolver
import cn.syvefen.lib.basic.mvp.MartianActivity
import cn.cynevel.insight.log.core.SLogHolder

/**
 * 描述：通过反射泛型参数中的 ViewBinding 类来创建 binding
 *
 */
abstract class BaseBindingActivity<T : ViewBinding> : MartianActivity() {
    companion object {
        init {
            // Runs once, when the class is first loaded and before any subclass instance exists,
            // so vector drawables can be loaded from resources in compat views.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    protected lateinit var binding: T

    override fun bindEvent() {
        initView()
    }

    @Suppress("TooGenericExceptionCaught")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A reflection failure is logged and rethrown, so the activity does not go on with
        // binding unset.
        runCatching {
            @Suppress("UNCHECKED_CAST")
            val vbClass = GenericTypeResolver.findTypeArgument(javaClass, ViewBinding::class.java) as Class<T>
            val inflateMethod = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
            @Suppress("UNCHECKED_CAST")
            binding = inflateMethod.invoke(vbClass, layoutInflater) as T
            setContentView(binding.root)
        }.onFailure { ex ->
            SLogHolder.logApi.e(javaClass.simpleName, "${"BaseBindingActivity reflect exception:"}${ex.message}")
            throw ex
        }
    }

    abstract fun initView()
}
