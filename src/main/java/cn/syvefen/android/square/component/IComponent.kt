/*
 * Window attach and detach callbacks shared by components and view holders.
 */
package cn.syvefen.android.square.component

interface IComponent {
    fun onViewAttachedToWindow()
    fun onViewDetachedFromWindow()
}
