/*
 * Contract for building a BaseComponent inside a given parent view group.
 */
package cn.syvefen.android.square.component

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

interface ComponentFactory<R : ViewBinding, T> {
    fun createComponent(parent: ViewGroup): BaseComponent<R, T>
}
