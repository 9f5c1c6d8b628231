/*
 * Function type from nothing to LayoutInflater, keeping the PublishPopWindow it was built for.
 */
package cn.syvefen.lib.sensetime.ui

import android.view.LayoutInflater

internal class PublishPopWindowLayoutInflater2 constructor(
    private val window: PublishPopWindow,
) : () -> LayoutInflater {

    override
    fun invoke(): LayoutInflater {
        throw NullPointerException()
    }

}
