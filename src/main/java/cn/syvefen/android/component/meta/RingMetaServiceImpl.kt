/*
 * Routed service entry that builds the say-hi dialog, configures it, shows it on the activity's
 * support fragment manager and returns it. The three overloads differ only in how much they
 * configure: callbacks only, then emoji panel state added, then a hint added.
 */
package cn.syvefen.android.component.meta

import android.content.Context
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import cn.melvono.lib.ring_interface.square.IRingMetaService
import cn.cynevel.android.component.annotation.Router

@Router(path = "/meta/GuestSquareSayHello")
class RingMetaServiceImpl : IRingMetaService {
    /**
     * Does nothing; the dialog needs no setup before being shown.
     */
    override fun init(context: Context?) {
    }

    override fun showSayHelloDialog(
        activity: FragmentActivity,
        tipsRenderBlock: ((LinearLayout) -> Unit)?,
        sendBlock: ((String) -> Unit)?
    ): DialogFragment {
        // Configuration is applied before show, because the dialog reads these values when its
        // view is built.
        return RingMetaSayHiDialog.Factory.create().apply {
            setCallbacks(tipsRenderBlock, sendBlock)
            show(activity.supportFragmentManager)
        }
    }

    /**
     * Passing true opens the emoji panel at start and stops the first-resume keyboard opening.
     */
    override fun showSayHelloDialog(
        activity: FragmentActivity,
        emojiEnable : Boolean,
        tipsRenderBlock: ((LinearLayout) -> Unit)?,
        sendBlock: ((String) -> Unit)?
    ): DialogFragment {
        return RingMetaSayHiDialog.Factory.create().apply {
            setCallbacks(tipsRenderBlock, sendBlock)
            setEmojiEnabled(emojiEnable)
            show(activity.supportFragmentManager)
        }
    }

    override fun showSayHelloDialog(
        activity: FragmentActivity,
        emojiEnable: Boolean,
        hint: String,
        tipsRenderBlock: ((LinearLayout) -> Unit)?,
        sendBlock: ((String) -> Unit)?
    ): DialogFragment {
        return RingMetaSayHiDialog.Factory.create().apply {
            setCallbacks(tipsRenderBlock, sendBlock)
            // An empty hint keeps the layout's own hint.
            setHint2(hint)
            setEmojiEnabled(emojiEnable)
            show(activity.supportFragmentManager)
        }
    }
}
