/*
 * Implements ComponentFactory's createComponent by delegating straight to the abstract
 * buildComponent, so subclasses supply only the construction and each call returns whatever
 * buildComponent builds.
 */
package app.square.component

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.ComponentFactory

/**
 * 组件工厂基类
 *
 * 统一组件创建流程，便于子类仅关注 [buildComponent] 的组装逻辑。
 */
abstract class BaseComponentFactory<VB : ViewBinding, T> : ComponentFactory<VB, T>{

    override fun createComponent(parent: ViewGroup): BaseComponent<VB, T> {
        return buildComponent(parent)
    }

    abstract fun buildComponent(parent: ViewGroup): BaseComponent<VB, T>
}
