/*
 * Shows a group's current announcement with its publisher, time and must-read label. init checks
 * the group id and the user's role in the group, then loads the notice only when that role
 * information is available. The loaded NoticeInfoModel is stored so the edit button can pass its
 * content and mustRead to GroupAnnouncementActivity as an AnnouncementInfo.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.context.AppHolder
import app.groupchat.util.getMyInfoInGroup
import app.group.api.GroupChatApiService
import app.profile.UserSession

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.NoticeInfoModel
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.component.cg.bean.MyInfoInGroup
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.AnnouncementInfo
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.utils.ext.stringToLong
import cn.cynevel.android.component.SoulRouter

import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * @Description 群公告详情
 */
class GroupAnnouncementDetailActivity : BaseActivity<IPresenter?>() {
    private var groupId: String? = null
    /**
     * Last loaded notice; stays null until loadNotice returns, and the edit button then opens an
     * empty editor.
     */
    private var notice: NoticeInfoModel? = null

    override fun init(bundle: Bundle?) {
        setContentView(R.layout.c_ct_layout_group_announcement_detail)

        groupId = intent.getStringExtra("groupId")
        // Without a group id the screen closes before any request is made.
        if (groupId.isNullOrEmpty()) {
            finish()
            return
        }

        // Hidden until the role check below shows it.
        findViewById<TextView>(R.id.tv_confirm)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_confirm)?.setBackgroundResource(0)
        findViewById<TextView>(R.id.tv_confirm)?.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            15f
        )
        findViewById<TextView>(R.id.tv_confirm)?.setTextColor(
            AppHolder.getContext().resources.getColor(
                R.color.color_s_01
            )
        )
        findViewById<TextView>(R.id.tv_confirm)?.setText(
            AppHolder.getContext().resources.getString(
                R.string.c_ct_edit_publish
            )
        )
        findViewById<ImageView>(R.id.fans_back)?.setOnClickListener { finish() }

        findViewById<TextView>(R.id.text_msg_title)?.setText(
            AppHolder.getContext().resources.getString(
                R.string.c_ct_group_announcement
            )
        )

        // Opens the editor for this group and closes this screen.
        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
            var intent = Intent(this, GroupAnnouncementActivity::class.java)
            intent.putExtra("groupId", groupId)
            // Inside run, notice and mustRead resolve to the loaded model's fields, not to the
            // activity's property.
            notice?.run {
                var announcementInfo = AnnouncementInfo()
                announcementInfo!!.content = notice
                announcementInfo.mustRead = mustRead
                intent.putExtra("ANNOUNCEMENT_INFO", announcementInfo)
            }
            startActivity(intent)
            finish()
        }

        // When there is no driver or no group info, the notice is never loaded and the edit button
        // stays hidden.
        val groupInfo: MyInfoInGroup? = GroupChatDriver.getInstance()?.let { (it).getMyInfoInGroup() }
        if (groupInfo != null) {
            // 0 and 8 are View.VISIBLE and View.GONE: roles 1 and 2 see the edit button, all other
            // roles see the limit notice instead.
            findViewById<TextView>(R.id.tv_limit_info)?.visibility =
                if (groupInfo.role != 1 && groupInfo.role != 2) 0 else 8
            findViewById<TextView>(R.id.tv_confirm)?.visibility =
                if (groupInfo?.role == 1 || groupInfo?.role == 2) 0 else 8
            loadNotice(groupId.stringToLong())
        }
    }

    override fun bindEvent() {}
    override fun createPresenter(): IPresenter? {
        return null
    }

    /**
     * Only onNext is overridden, so a failed request leaves the page empty.
     */
    private fun loadNotice(groupId: Long) {
        GroupChatApiService.getNoticeInfo(groupId, object : SimpleHttpCallback<NoticeInfoModel?>() {
            public override fun onNext(noticeInfoModel: NoticeInfoModel?) {
                bindNotice(noticeInfoModel)
            }
        })
    }

    /**
     * A null model changes nothing. Each field is set only when present, so missing values keep
     * the layout defaults. The publisher name comes from the user model's signature field.
     */
    private fun bindNotice(noticeInfoModel: NoticeInfoModel?) {
        if (noticeInfoModel != null) {
            notice = noticeInfoModel
            if (noticeInfoModel?.userModel != null
                && !TextUtils.isEmpty(noticeInfoModel?.userModel?.avatarName)
            ) {
                HeadHelper.loadAvatarWithFlag(
                    findViewById<RingAvatarView>(R.id.avatar), noticeInfoModel?.userModel?.avatarName,
                    noticeInfoModel?.userModel?.avatarColor
                )
            }
            if (noticeInfoModel?.userModel != null
                && !TextUtils.isEmpty(noticeInfoModel?.userModel?.signature)
            ) {
                findViewById<TextView>(R.id.tv_publisher_name)?.setText(noticeInfoModel?.userModel?.signature)
            }
            if (!TextUtils.isEmpty(noticeInfoModel?.createTime)) {
                findViewById<TextView>(R.id.tv_publisher_time)?.setText(noticeInfoModel?.createTime)
            }
            // The must-read label is shown when mustRead is 0, the same value that selects the
            // editor's check box.
            findViewById<TextView>(R.id.tv_join_group_need_read)?.visibility =
                if (noticeInfoModel?.mustRead == 0) 0 else 8
            if (!TextUtils.isEmpty(noticeInfoModel?.notice)) {
                findViewById<TextView>(R.id.notice_content)?.setText(noticeInfoModel?.notice)
            }
            findViewById<RingAvatarView>(R.id.avatar)?.setOnClickListener {
                // Tapping the avatar opens the publisher's home page, sending an encrypted user
                // id, unless the publisher is the current user.
                if (UserSession.getCurrentUserId() != noticeInfoModel?.operator) {
                    SoulRouter.instance().build("/user/userHomeActivity")
                        .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(noticeInfoModel?.operator))
                        .withString("KEY_SOURCE", "GroupChat").navigate()
                }
            }
        }
    }
}
