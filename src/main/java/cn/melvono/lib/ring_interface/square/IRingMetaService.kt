/*
 * Declares the meta component's say-hello dialog contract as three overloads of
 * showSayHelloDialog, each returning a DialogFragment.
 */
package cn.melvono.lib.ring_interface.square

import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.cynevel.android.component.IComponentService

/**
 * The meta (avatar world) component: its say-hello dialog.
 */
interface IRingMetaService : IComponentService {
    fun showSayHelloDialog(
        activity: FragmentActivity, tipsRenderBlock: ((LinearLayout) -> Unit)?, sendBlock: ((String) -> Unit)?
    ): DialogFragment

    fun showSayHelloDialog(
        activity: FragmentActivity, emojiEnable: Boolean, tipsRenderBlock: ((LinearLayout) -> Unit)?,
        sendBlock: ((String) -> Unit)?
    ): DialogFragment

    /**
     * Fullest overload: beside emojiEnable it takes a non-null hint. tipsRenderBlock receives a
     * LinearLayout and sendBlock the sent String, and both may be null.
     */
    fun showSayHelloDialog(
        activity: FragmentActivity, emojiEnable: Boolean, hint: String, tipsRenderBlock: ((LinearLayout) -> Unit)?,
        sendBlock: ((String) -> Unit)?
    ): DialogFragment
}
