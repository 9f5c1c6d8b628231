/*
 * Declares a single callback that takes no arguments and returns nothing.
 */
package cn.syvefen.android.client.component.middle.platform.api

/**
 * 描述：回调
 *
 */
interface Callback {
    fun callback()
}
