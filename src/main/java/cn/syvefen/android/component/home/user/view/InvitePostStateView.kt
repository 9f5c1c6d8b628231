/*
 * Footer view for an invite-post list that shows a tip, an icon and an invite button according to
 * a state code. The code is passed to bindPosition, and the button's clicks are forwarded to the
 * callback. onCreateView must run first, because bindPosition reads the layout it stores.
 */
package cn.syvefen.android.component.home.user.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.syvefen.android.component.home.R

class InvitePostStateView : InvitePostView {

    /**
     * Own copy of the context, used when inflating in onCreateView.
     */
    private val context2: Context
    /**
     * Receives invite button clicks; when it is null, those clicks do nothing.
     */
    private val callback2: Callback?

    constructor(context: Context, callback: Callback?) : super(context, callback) {
        context2 = context
        callback2 = callback
    }

    /**
     * The state is stored even when no layout exists yet. -1 shows only the tip, with the no-more
     * text. 1 shows all three views with the no-more text. 2 shows all three with a literal tip.
     * Any other value leaves the views as they were.
     */
    override fun bindPosition(position: Int) {
        this.position = position
        // Before onCreateView has run, layout is null and nothing is updated.
        val layout = layout ?: return
        when (position) {
            -1 -> {
                layout.findViewById<TextView>(R.id.tvTip).setText(R.string.no_more)
                layout.findViewById<TextView>(R.id.tvTip).visibility = View.VISIBLE
                layout.findViewById<ImageView>(R.id.ivIcon).visibility = View.GONE
                layout.findViewById<TextView>(R.id.tvInvite).visibility = View.GONE
            }
            1 -> {
                layout.findViewById<TextView>(R.id.tvTip).visibility = View.VISIBLE
                layout.findViewById<ImageView>(R.id.ivIcon).visibility = View.VISIBLE
                layout.findViewById<TextView>(R.id.tvInvite).visibility = View.VISIBLE
                layout.findViewById<TextView>(R.id.tvTip).setText(R.string.no_more)
            }
            2 -> {
                layout.findViewById<TextView>(R.id.tvTip).visibility = View.VISIBLE
                layout.findViewById<ImageView>(R.id.ivIcon).visibility = View.VISIBLE
                layout.findViewById<TextView>(R.id.tvInvite).visibility = View.VISIBLE
                layout.findViewById<TextView>(R.id.tvTip).text = "ta还没有发瞬间"
            }
        }
    }

    /**
     * Inflates with no parent and keeps the root in layout, so bindPosition can later find the
     * tip, icon and invite views.
     */
    override fun onCreateView(parent: ViewGroup): View {
        val view = View.inflate(context2, R.layout.c_usr_layout_view_user_invite_post_a, null) as LinearLayout
        layout = view
        view.findViewById<TextView>(R.id.tvInvite).setOnClickListener { v -> onInviteClick(v) }
        return view
    }

    private fun onInviteClick(view: View) {
        callback2?.onInviteBtnClick()
    }
}
