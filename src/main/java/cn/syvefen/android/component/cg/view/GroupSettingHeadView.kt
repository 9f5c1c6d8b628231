/*
 * A header view that shows a group's avatar, display name, an optional introduction and a
 * red-point badge. setData fills all of them from an ImGroupBean, preferring a locally stored memo
 * name over the bean's own names.
 */
package cn.syvefen.android.component.cg.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.profile.UserSession
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide

class GroupSettingHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private var avatarView: ImageView? = null
    private var nameView: TextView? = null
    private var introView: TextView? = null
    private var redPointView: View? = null

    init {
        inflate(context, R.layout.c_ct_group_setting_head_view, this)
        avatarView = this.findViewById(R.id.group_avatar)
        nameView = this.findViewById(R.id.group_name)
        introView = this.findViewById(R.id.group_desc)
        redPointView = this.findViewById(R.id.red_point)

    }


    /**
     * 绑定数据
     */
    fun setData(data: ImGroupBean?, showRedPoint: Boolean) {
        // A null bean leaves every view unchanged. If the avatar view is missing, return@run exits
        // the whole block, so the name, introduction and red point are not updated either.
        data?.run {
            Glide.with(this@GroupSettingHeadView).load(groupAvatarUrl).into(avatarView ?: return@run)
            val memoName = GroupChatDbManager.getGroupPreName(data.groupId.toString(), UserSession.getCurrentUserId())
            // A memo name always wins. Without one, a null or empty groupName falls back to
            // defaultGroupName.
            val defaultName = when (data.groupName.isNullOrEmpty()) {
                true -> data.defaultGroupName
                false -> data.groupName
            }
            nameView?.text = if (memoName.isNullOrEmpty()) defaultName else memoName
            // An empty introduction hides its view instead of showing blank text.
            if (data.groupIntroduction.isNullOrEmpty()) {
                introView?.ensureGone()
            } else {
                introView?.text = data.groupIntroduction
                introView?.ensureVisible()
            }

            // GONE rather than INVISIBLE, so the hidden red point takes no space.
            redPointView?.run { visibility = if (showRedPoint) {
                View.VISIBLE
            } else View.GONE }
        }

    }

}
