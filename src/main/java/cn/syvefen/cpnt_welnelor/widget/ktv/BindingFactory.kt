/*
 * Inflates the KTV panel binding each time invoke runs, attaching the views to panelView as their
 * parent, so each call adds another copy of the layout. It fits anywhere a no-argument function
 * returning the binding is expected.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.content.Context
import android.view.LayoutInflater
import cn.syvefen.cpnt_welnelor.databinding.CVpViewKtvPanelBinding

internal class BindingFactory(
    private val context: Context,
    private val panelView: KtvPanelView
) : Function0<CVpViewKtvPanelBinding> {
    override fun invoke(): CVpViewKtvPanelBinding {
        return CVpViewKtvPanelBinding.inflate(
            LayoutInflater.from(context),
            panelView,
            true
        )
    }
}
