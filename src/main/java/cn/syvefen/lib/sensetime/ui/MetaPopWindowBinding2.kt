/*
 * Lazy initializer that inflates the meta pop binding with the window's inflater, itself created
 * lazily from the window's context.
 */
package cn.syvefen.lib.sensetime.ui

import cn.syvefen.lib.sensetime.databinding.LCmLayoutMetaPopBinding

internal class MetaPopWindowBinding2 constructor(
    private val window: MetaPopWindow,
) : () -> LCmLayoutMetaPopBinding {

    override
    fun invoke(): LCmLayoutMetaPopBinding {
        return LCmLayoutMetaPopBinding.inflate(MetaPopWindow.getLayoutInflaterOf(
            window
        )
        )
    }

}
