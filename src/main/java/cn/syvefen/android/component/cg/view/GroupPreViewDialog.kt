/*
 * Shows a group preview dialog with a top-rounded background image, the group avatar and the
 * group's display name. Callers create it with newInstance and show it through the overridden
 * show. setData must be called after onViewCreated, because it writes into the view fields set
 * there. It loads the background at once, reads a locally stored name synchronously, and fills the
 * name and avatar from the group info callback.
 */
package cn.syvefen.android.component.cg.view

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.profile.UserSession
import transform.RoundedCornersTransform

class GroupPreViewDialog : DialogFragment() {

    private var backgroundView: ImageView? = null

    private var avatarView: ImageView? = null

    private var nameView: TextView? = null

    companion object Factory {
        fun newInstance(): GroupPreViewDialog {
            val args = Bundle()
            val fragment = GroupPreViewDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only the two top corners are rounded, with radius 12 passed to the transform; the bottom
     * corners stay square.
     */
    fun setData(groupId: String, bgUrl: String) {
        val leftTop = true
        val rightTop = true
        val leftBottom = false
        val rightBottom = false
        val requestOptions = RequestOptions()
            .transform(RoundedCornersTransform(
                12, leftTop, rightTop, leftBottom, rightBottom))

        backgroundView?.let {
            Glide.with(this).load(bgUrl).apply(requestOptions).into(it)
        }
        // The name is chosen in this order: the current user's locally stored name, then
        // groupName, then defaultGroupName. For example, an empty local name with an empty
        // groupName falls back to defaultGroupName.
        val localName = GroupChatDbManager.getGroupPreName(groupId,UserSession.getCurrentUserId())
        // The callback can arrive after the dialog has gone, so it returns unless the fragment is
        // still added and has a view, before it touches Glide or the views.
        GroupChatDbManager.getGroupInfo(groupId) { info ->
            if (!isAdded || view == null) return@getGroupInfo
            val groupName =  if(!localName.isNullOrEmpty()) localName else if (!info?.groupName.isNullOrEmpty()) info?.groupName else info?.defaultGroupName
            nameView?.text = groupName
            Glide.with(this).load(info?.groupAvatarUrl).into(avatarView ?: return@getGroupInfo)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.c_ct_group_preview_dialog_view,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backgroundView = view.findViewById(R.id.group_preview_bg)
        avatarView = view.findViewById(R.id.group_avatar)
        nameView = view.findViewById(R.id.group_name)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_s00_corner_12)


    }

    override fun show(manager: FragmentManager, tag: String?) {
        runCatching {
            // Showing off the main thread is only logged; the call still goes ahead.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogHolder.logger.writeClientError(
                    100709001,
                    "dialog " + GroupPreViewDialog::class.java.simpleName + " show on wrong thread " + Thread.currentThread().name
                )
            }
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state. executePendingTransactions applies the add before show returns. Any exception
            // is logged and printed but not rethrown.
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
            manager.executePendingTransactions()
        }.exceptionOrNull()?.let {
            SLogHolder.logger.e(
                "LumoDialog_Show",
                "dialog " + GroupPreViewDialog::class.java.simpleName + " show exception:" + it.message
            )
            it.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
