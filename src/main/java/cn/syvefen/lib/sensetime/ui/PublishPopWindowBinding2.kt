/*
 * Lazy initializer that inflates the publish pop binding with the inflater from PublishPopWindow's
 * companion getLayoutInflaterOf for its window.
 */
package cn.syvefen.lib.sensetime.ui

import cn.syvefen.lib.sensetime.databinding.LCmLayoutPublishPopBinding

internal class PublishPopWindowBinding2 constructor(
    private val window: PublishPopWindow,
) : () -> LCmLayoutPublishPopBinding {

    override
    fun invoke(): LCmLayoutPublishPopBinding {
        return LCmLayoutPublishPopBinding.inflate(PublishPopWindow.getLayoutInflaterOf(
            window
        )
        )
    }

}
