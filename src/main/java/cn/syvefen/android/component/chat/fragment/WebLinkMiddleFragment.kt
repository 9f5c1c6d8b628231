/*
 * Shows an intermediate page for a web link, choosing one of three panels from the state passed
 * in. create() stores the state and link in arguments, initView copies them into fields, and
 * onViewCreated reads those fields. At that point the fields must already be filled, or the state
 * stays -1 and no panel is switched. State 0 shows the link with a visit button that opens it in
 * the H5 page, state 1 shows the link with long-press copying, and state 2 only shows the danger
 * panel. The close button finishes the host activity in every state.
 */
package cn.syvefen.android.component.chat.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppHolder
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import app.util2.ClipboardUtils

class WebLinkMiddleFragment : BaseKotlinFragment() {
    /**
     * -1 matches no branch of the when in onViewCreated, so every panel keeps its layout
     * visibility.
     */
    private var webState = -1
    private var webLink: String? = null

    companion object {
        fun create(
            webState: Int,
            link: String
        ): WebLinkMiddleFragment {
            val fragment = WebLinkMiddleFragment()
            val bundle = Bundle()
            bundle.putInt("WEB_STATE", webState)
            bundle.putString("WEB_LINK", link)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_web_link_middle
    }

    override fun initView() {
        // Without arguments both fields keep their defaults, -1 and null.
        if (arguments == null) {
            return
        }
        webState = requireArguments().getInt("WEB_STATE", -1)
        webLink = requireArguments().getString("WEB_LINK")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        requireView().findViewById<TextView>(R.id.tv_confirm).ensureGone()
        requireView().findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_web_link_middle_close)
        // The close icon replaces the usual back drawable. Each tap finishes the whole activity,
        // not just this fragment.
        requireView().findViewById<ImageView>(R.id.fans_back).setOnClickListener { v ->
            val currentTimeMillis = System.currentTimeMillis()
            // Taps within 500 ms of the last accepted tap are ignored, and ignored taps do not
            // move the stored time. For example, after a tap accepted at 1000, a tap at 1300 (gap
            // 300) is dropped, and one at 1600 (gap 600 from 1000) is accepted.
            if (currentTimeMillis - v.getLastClickTime() > 500L) {
                v.setLastClickTime(currentTimeMillis)
                activity?.finish()
            }
        }

        when (webState) {
            0 -> {
                // Exactly one of the three panels is made visible in each branch. The other two
                // are forced gone in case the layout shows them.
                requireView().findViewById<ConstraintLayout>(R.id.webLinkSuccess).ensureVisible()
                requireView().findViewById<ConstraintLayout>(R.id.webLinkDoubt).ensureGone()
                requireView().findViewById<ConstraintLayout>(R.id.webLinkDanger).ensureGone()

                requireView().findViewById<TextView>(R.id.text_msg_title).text =
                    AppHolder.getContext().resources.getString(R.string.c_ct_soul_secure_center)

                requireView().findViewById<TextView>(R.id.tvVisit).setOnClickListener { v ->
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - v.getLastClickTime() > 500L) {
                        v.setLastClickTime(currentTimeMillis)
                        // webLink is passed as is, so it is null if the argument was missing. The
                        // activity is finished right after navigating, so this page does not stay
                        // behind the H5 page.
                        SoulRouter.instance().build("/H5/H5Activity")
                            .withString("url", webLink)
                            .withBoolean("isShare", false)
                            .withBoolean("external_link", true).navigate()
                        activity?.finish()
                    }
                }

                requireView().findViewById<TextView>(R.id.tvLink).text = webLink

            }
            1 -> {
                requireView().findViewById<ConstraintLayout>(R.id.webLinkSuccess).ensureGone()
                requireView().findViewById<ConstraintLayout>(R.id.webLinkDoubt).ensureVisible()
                requireView().findViewById<ConstraintLayout>(R.id.webLinkDanger).ensureGone()

                // The title is cleared in this state, while states 0 and 2 set it from string
                // resources.
                requireView().findViewById<TextView>(R.id.text_msg_title).text =
                    ""

                requireView().findViewById<TextView>(R.id.tvWebLinkDoubt).apply {
                    text = webLink
                    setOnLongClickListener {
                        // 长按复制链接
                        ClipboardUtils.copyText(this@WebLinkMiddleFragment.context, "${requireView().findViewById<TextView>(R.id.tvWebLinkDoubt).text}")
                        toast("链接已复制")
                        // Returning true consumes the long press, so no ordinary click follows it.
                        true
                    }
                }

            }
            2 -> {
                requireView().findViewById<ConstraintLayout>(R.id.webLinkSuccess).ensureGone()
                requireView().findViewById<ConstraintLayout>(R.id.webLinkDoubt).ensureGone()
                requireView().findViewById<ConstraintLayout>(R.id.webLinkDanger).ensureVisible()

                // In this state no action is wired beyond the title, so the close button is the
                // way out.
                requireView().findViewById<TextView>(R.id.text_msg_title).text =
                    AppHolder.getContext().resources.getString(R.string.c_ct_soul_warm_tip)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
