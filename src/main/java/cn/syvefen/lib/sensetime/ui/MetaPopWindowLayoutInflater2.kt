/*
 * Lazy initializer for MetaPopWindow that gets a LayoutInflater from the context the window holds.
 */
package cn.syvefen.lib.sensetime.ui

import android.view.LayoutInflater

internal class MetaPopWindowLayoutInflater2 constructor(
    private val window: MetaPopWindow,
) : () -> LayoutInflater {

    override
    fun invoke(): LayoutInflater {
        return LayoutInflater.from(window.getContext())
    }

}
