/*
 * Lets a user write, clear or republish a group announcement and its must-read flag, then sends
 * the change through GroupAnnouncementPresenter. init reads the group id and an optional
 * AnnouncementInfo from the intent, and keeps that info as the baseline for isAnnouncementChanged.
 * The editor's watchers update the character counter and the confirm button as the user types.
 * handleConfirm picks a clear or publish dialog, publishAnnouncement shows a progress dialog and
 * calls the presenter, and the presenter reports back through setNoticeSuccess or setNoticeFailed.
 * onBackPressed uses the same change check to ask before leaving unsaved edits.
 */
package cn.syvefen.android.component.group

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.context.AppHolder
import app.friend.select.GroupAnnouncementPresenter
import app.emoji2.EmojiTextWatcher

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.AnnouncementInfo
import cn.syvefen.android.component.group.bean.ModifyGroupInfoBean
import cn.syvefen.android.component.group.callback.ICommonBtnDialogCallBack
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.view.GroupAnnouncementView
import cn.syvefen.lib.utils.ext.stringToLong

import watcher.SimpleTextWatcher

import app.util2.DisplayUtils
import app.util2.ToastUtils

/**
 * @Description 编辑群公告
 */
class GroupAnnouncementActivity : BaseActivity<GroupAnnouncementPresenter>(), GroupAnnouncementView {
    /**
     * Text put into the editor when the screen opens; an empty string for a new announcement.
     */
    private var announcementText: String? = null
    private var groupId: String? = null
    /**
     * Stored must-read value; the check box is selected exactly when this is 0.
     */
    private var mustRead = 0
    /**
     * Baseline for the change checks in onBackPressed and handleConfirm, which dereference it with
     * !!, so init always leaves it non-null.
     */
    private var announcementInfo: AnnouncementInfo? = null

    companion object {}

    /**
     * Also dismisses the dialog GroupUtil keeps, so no dialog outlives the screen on any exit
     * path.
     */
    override fun finish() {
        super.finish()
        GroupUtil.dismissGuideDialog()
    }

    override fun init(bundle: Bundle?) {
        setContentView(R.layout.c_ct_layout_group_announcement)
        groupId = intent.getStringExtra("groupId")
        // Without a group id nothing can be published, so the screen closes before any view is set
        // up.
        if (groupId.isNullOrEmpty()) {
            finish()
            return
        }
        presenter.registerKeyboardListener()
        // With no announcement passed in, a blank baseline is built with mustRead 1, so the check
        // box starts unselected.
        announcementInfo = intent.getSerializableExtra("ANNOUNCEMENT_INFO") as AnnouncementInfo?
        if (announcementInfo == null) {
            announcementText = ""
            mustRead = 1
            announcementInfo = AnnouncementInfo()
            announcementInfo!!.content = announcementText
            announcementInfo!!.mustRead = mustRead
        } else {
            announcementText = announcementInfo!!.content
            mustRead = announcementInfo!!.mustRead
        }

        // Stays disabled until the editor's text watcher sees valid text.
        findViewById<TextView>(R.id.tv_confirm)?.isEnabled = false
        findViewById<TextView>(R.id.tv_confirm)?.setText(getString(R.string.complete_only))
        findViewById<TextView>(R.id.tv_confirm)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<TextView>(R.id.tv_confirm)?.setBackgroundResource(0)
        findViewById<TextView>(R.id.tv_confirm)?.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            15f
        )
        findViewById<TextView>(R.id.tv_confirm)?.setTextColor(
            AppHolder.getContext().resources.getColorStateList(R.color.c_ct_chatroom_invite_text_color)
        )

        findViewById<ImageView>(R.id.fans_back)?.setOnClickListener { onBackPressed() }

        findViewById<TextView>(R.id.text_msg_title)?.setText(
            AppHolder.getContext().resources.getString(R.string.c_ct_group_announcement)
        )
        findViewById<TextView>(R.id.text_msg_title)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<TextView>(R.id.text_length)?.setText(String.format(getString(R.string.c_ct_text_size), 0))

        findViewById<ImageView>(R.id.iv_check)?.isSelected = mustRead == 0
        findViewById<ImageView>(R.id.iv_check)?.setOnClickListener(View.OnClickListener { v ->
            v.isSelected = !v.isSelected
            // The read-state update goes to the presenter at once on each toggle, apart from
            // publishing; its results are ignored.
            presenter.updateNoticeReadState(groupId.stringToLong(), v.isSelected)
        })

        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener { handleConfirm() }

        // Runs after the counter is set to 0, so filling in the existing text fires the watchers
        // and corrects the counter and button.
        setupEditor()
    }

    override fun bindEvent() {}
    override fun onViewChanged() {}

    /**
     * Lifts menu_layout above the soft keyboard by using its height as a bottom margin; posted so
     * it runs after the current layout pass.
     */
    override fun keyboardChange(isShow: Boolean, height: Int) {
        if (findViewById<View>(R.id.menu_layout) != null) {
            findViewById<ConstraintLayout>(R.id.menu_layout)?.post {
                val param = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // A negative height is treated as 0, e.g. -1 becomes a margin of 0.
                param.bottomMargin = if (height < 0) 0 else height
                findViewById<View>(R.id.menu_layout)?.layoutParams = param
            }
        }
    }

    override fun createPresenter(): GroupAnnouncementPresenter {
        return GroupAnnouncementPresenter(this)
    }

    override fun setNoticeSuccess(i: Int, content: String?, modifyGroupInfoBean: ModifyGroupInfoBean) {
        // Only a successful publish (type 2) sends the update message to the group chat; clearing
        // (type 1) sends none.
        if (modifyGroupInfoBean.success && i == 2) {
            GroupMsgSender.sendUpdateNoticeMessage(groupId, content)
        }
        // Closes the dialog opened in publishAnnouncement, whatever the result.
        GroupUtil.guideDialog?.dismiss()
        if (modifyGroupInfoBean.msg != null) {
            ToastUtils.showFormattedText(modifyGroupInfoBean.msg)
        }
        // On failure the screen stays open so the text can be edited and sent again.
        if (modifyGroupInfoBean.success) {
            finish()
        }
    }

    /**
     * Called when the request does not complete; shows a warning and leaves the editor as it is.
     */
    override fun setNoticeFailed() {
        GroupUtil.guideDialog?.dismiss()
        GroupUtil.showGroupCommonWarn(
            this, getString(R.string.c_ct_publish_failed), 20,
            getString(R.string.c_ct_confirm_failed)
        )
    }

    override fun setNoticeReadStateSuccess() {}

    override fun setNoticeReadStateFailed() {}

    /**
     * Leaves at once when nothing differs from the baseline; otherwise hides the keyboard and asks
     * before dropping the edits.
     */
    override fun onBackPressed() {
        if (presenter!!.isAnnouncementChanged(
                findViewById<EditText>(R.id.text_content)?.text!!.toString(),
                findViewById<ImageView>(R.id.iv_check)?.isSelected!!,
                announcementInfo!!
            )
        ) {
            KeyboardUtils2.setSoftInputVisible(this, false)
            GroupUtil.showGroupWarnWithButtons(this, getString(R.string.c_ct_exit_this_edit),
                20, getString(R.string.c_ct_exit),
                getString(R.string.c_ct_keeping_edit),
                object : ICommonBtnDialogCallBack {
                    // Returns focus to the editor and reopens the keyboard so editing goes on.
                    override fun sureClick() {
                        findViewById<EditText>(R.id.text_content)?.requestFocus()
                        KeyboardUtils2.setSoftInputVisible(this@GroupAnnouncementActivity, true)
                    }

                    override fun cancelClick() {
                        finish()
                    }
                })
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils2.setSoftInputVisible(this, false)
    }

    /**
     * Adds the counter and emoji watchers before filling in the text, so the initial setText
     * passes through both.
     */
    private fun setupEditor() {
        findViewById<EditText>(R.id.text_content)?.addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Enables confirm for 1 to 499 characters. At exactly 500 neither this check nor
                // the one below applies, so the button keeps its last state. Emptying the field
                // does not disable it; handleConfirm sends empty text to the clear dialog.
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.text_content)?.text) && findViewById<EditText>(
                        R.id.text_content
                    )?.text!!.length < 500
                ) {
                    findViewById<TextView>(R.id.tv_confirm)?.isEnabled = true
                }
                // Counter colour stays normal up to 500 characters; at 501, 500 - 501 = -1 and it
                // turns red.
                findViewById<TextView>(R.id.text_length)?.setTextColor(if (500 - s.length >= 0) resources.getColor(
                    R.color.color_4
                ) else Color.parseColor("#e85553"))
                findViewById<TextView>(R.id.text_length)?.setText(
                    String.format(getString(R.string.c_ct_text_size), s.length)
                )
                // Over 500 characters confirm is disabled, and the selection is collapsed to its
                // end so the cursor stays where typing stopped.
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.text_content)?.text) && findViewById<EditText>(
                        R.id.text_content
                    )?.text!!.length > 500
                ) {
                    findViewById<TextView>(R.id.tv_confirm)?.isEnabled = false
                    val index = findViewById<EditText>(R.id.text_content)?.selectionEnd!!
                    findViewById<EditText>(R.id.text_content)?.setSelection(index)
                }
            }
        })
        findViewById<EditText>(R.id.text_content)?.addTextChangedListener(
            EmojiTextWatcher(
                findViewById(R.id.text_content),
                DisplayUtils.dpToPx(1f).toInt(),
                255
            )
        )
        // Cursor goes to the end of the existing text.
        findViewById<EditText>(R.id.text_content)?.setText(announcementText)
        findViewById<EditText>(R.id.text_content)?.setSelection(findViewById<EditText>(R.id.text_content)?.length()!!)
        // Focus and keyboard come 500 ms later, after the screen has had time to lay out.
        handler.postDelayed({
            KeyboardUtils2.setSoftInputVisible(this, true)
            findViewById<EditText>(R.id.text_content)?.requestFocus()
        }, 500)
    }

    /**
     * 发布群公告
     * type 1 清空群公告, 2 发布/修改群公告
     */
    private fun publishAnnouncement(type: Int) {
        // Progress dialog is dismissed in setNoticeSuccess or setNoticeFailed.
        GroupUtil.showTransferingMasterDialog(this, getString(R.string.c_ct_publishing), true)
        if (groupId != null) {
            // Sends the current editor text and check-box state; for type 1 the text is the empty
            // editor content.
            presenter.updateGroupNotice(groupId!!, type, findViewById<EditText>(R.id.text_content)?.text.toString(), findViewById<ImageView>(R.id.iv_check)?.isSelected!!)
        }
    }

    /**
     * Changed and empty goes to the clear dialog, changed and non-empty to the publish dialog.
     * Unchanged and empty still offers clearing. Unchanged and non-empty just closes, with no
     * request.
     */
    private fun handleConfirm() {
        if (presenter.isAnnouncementChanged(
                findViewById<EditText>(R.id.text_content)?.text.toString(),
                findViewById<ImageView>(R.id.iv_check)?.isSelected!!,
                announcementInfo!!
            )
        ) {
            KeyboardUtils2.setSoftInputVisible(this, false)
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.text_content)?.text.toString())) {
                showClearConfirm()
            } else {
                showPublishConfirm()
            }
        } else {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.text_content)?.text.toString())) {
                showClearConfirm()
            } else {
                finish()
            }
        }
    }

    /**
     * Publishing starts only from sureClick; cancel leaves the editor open.
     */
    private fun showPublishConfirm() {
        GroupUtil.showGroupWarnWithButtons(this, getString(R.string.c_ct_publish_announcement_title),
            20, getString(R.string.c_ct_cancel), getString(R.string.c_ct_publish),
            object : ICommonBtnDialogCallBack {
                override fun sureClick() {
                    publishAnnouncement(2)
                }

                override fun cancelClick() {}
            })
    }

    /**
     * Confirms clearing, which publishes with type 1.
     */
    private fun showClearConfirm() {
        GroupUtil.showGroupWarnWithButtons(this, getString(R.string.c_ct_clear_announcement_title),
            20, getString(R.string.c_ct_cancel), getString(R.string.c_ct_clear),
            object : ICommonBtnDialogCallBack {
                override fun sureClick() {
                    publishAnnouncement(1)
                }

                override fun cancelClick() {}
            })
    }
}
