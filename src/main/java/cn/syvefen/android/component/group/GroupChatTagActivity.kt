/*
 * Lets the user pick up to five group tags, either as a step in group creation or as an edit that
 * returns the list to the caller. Typed tags are not added directly. onAdd stores the text in
 * pendingTag and asks GroupViewModel for a machine check, and the observed result decides whether
 * handleCheckResult renders and appends the tag or shows the returned description. renderTags
 * keeps the chips, the count title and the empty hint in step with the tags list, and each chip's
 * delete listener removes both the view and the list entry. In create mode the bean carries the
 * tags forward instead of a result.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.syvefen.lib.utils.ext.setVisibleOrGone
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.bean.GroupMachineCheckResBean
import cn.syvefen.android.chatroom.utils.ChatRoomUtils
import cn.syvefen.android.chatroom.view.TagView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.vm.GroupViewModel
import cn.syvefen.android.component.group.widget.TagInputView
import cn.syvefen.android.component.tracks.ChatTracks
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.google.android.flexbox.FlexboxLayout
import constants.GroupSourceType
import app.util2.ToastUtils

/**
 * @title: 群标签
 */
@Router(path = "/im/GroupChatTagActivity")
class GroupChatTagActivity : BaseTitleBarActivity() {

    private var createGroup = false
    private var imGroupBean: ImGroupBean? = null
    private var tags = arrayListOf<String>()
    private var groupViewModel: GroupViewModel? = null
    /**
     * Holds the text sent for checking until its result arrives; only one is kept, so a second add
     * before the first result replaces it.
     */
    private var pendingTag: String? = null

    override fun initView() {
        super.initView()
        groupViewModel = ViewModelProvider(this)[GroupViewModel::class.java]
        // Registered before the intent is read; a null emission is ignored.
        groupViewModel?.machineCheckLiveData?.observe(this) { bean ->
            if (bean != null) handleCheckResult(bean)
        }
        val intent = intent
        if (intent != null) {
            // A missing extra becomes an empty list, so the size check and add later never meet
            // null.
            tags = intent.getStringArrayListExtra("group_info_tags") ?: arrayListOf()
            createGroup = intent.getBooleanExtra("create_group", false)
            imGroupBean = intent.getSerializableExtra("key_im_group_bean") as? ImGroupBean
        }
        if (createGroup) {
            // The bean takes the incoming tags before the next-step button can forward it.
            imGroupBean?.groupTags = tags
            setRightBtnTitle(getString(R.string.c_ct_next_step), 0) {
                // The introduction editor receives the bean and the create flag, and its result
                // comes back under request code 4099.
                SoulRouter.instance().build("/im/GroupInfoIntroductionEditActivity")
                    .withBoolean("create_group", true)
                    .withSerializable("key_im_group_bean", imGroupBean)
                    .navigate(4099, this)
                if (createGroup) {
                    ChatTracks.trackTagEditNextStep()
                    ChatRoomUtils.register(this)
                }
            }.apply {
                setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_s_01
                    )
                )
            }
        } else {
            // Only edit mode turns the incoming tags into chips.
            for (tag in tags) {
                renderTags(tag)
            }
            setRightBtnTitle("完成", 0) {
                // The edited list goes back under the same key it was read from.
                setResult(
                    RESULT_OK,
                    Intent().putExtras(Bundle().apply {
                        putStringArrayList("group_info_tags", tags)
                    })
                )
                finish()
            }.apply {
                setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_s_01
                    )
                )
            }
        }
        setMainTitle("群标签")
        setRightButtonEnabled(true)
        findViewById<TagInputView>(R.id.tag_input_view).setOnAddTagListener(object :
            TagInputView.onAddTagListener {
            override fun onTextChange(text: String?) {
            }

            override fun onAdd(tag: String) {
                // The limit counts list entries: with five accepted tags the toast shows and no
                // check is sent.
                if (tags.size == 5) {
                    ToastUtils.showFormattedText("最多添加5个标签哦~")
                    return
                }
                pendingTag = tag
                groupViewModel?.checkMachine(GroupSourceType.GROUP_TAG, tag)
            }
        })
        findViewById<TagInputView>(R.id.tag_input_view).setInputLimit(true, 8)
        findViewById<TagInputView>(R.id.tag_input_view).setDelayMillis(300)
    }

    private fun handleCheckResult(bean: GroupMachineCheckResBean) {
        if (bean.success) {
            // Input is cleared only on success, so rejected text stays for editing.
            findViewById<TagInputView>(R.id.tag_input_view).clearInput()
            val tag = pendingTag
            // Cleared before rendering, so a later result cannot reuse the same tag.
            pendingTag = null
            renderTags(tag)
            // renderTags has already skipped a null or empty tag, and a null tag returns
            // here before reaching the list, so the chips and the list stay in step.
            tags.add(tag ?: return)
        } else {
            ToastPresenter.showString(bean.desc)
            GroupTracker.trackTagAddResult("2")
            pendingTag = null
        }
    }

    private fun renderTags(tag: String?) {
        // Null or empty text makes no chip.
        if (tag.isNullOrEmpty()) return
        val tagView = TagView(this)
        tagView.setCanDelete(true)
        tagView.setContent("#$tag")
        tagView.setOnDeleteListener {
            findViewById<FlexboxLayout>(R.id.tags_flowLayout).removeView(tagView)
            findViewById<TextView>(R.id.tags_added_des).setVisibleOrGone(
                findViewById<FlexboxLayout>(R.id.tags_flowLayout).childCount == 0)
            findViewById<TextView>(R.id.tags_added_title).text =
                "已选标签 ${findViewById<FlexboxLayout>(R.id.tags_flowLayout).childCount}/5"

            // remove drops the first equal string, so with duplicate tags one entry still goes and
            // the list size matches the chip count.
            tags.remove(tag)
        }
        // The hint hides on any add and reappears only when a delete empties the layout.
        findViewById<TextView>(R.id.tags_added_des).setVisibleOrGone(false)
        findViewById<FlexboxLayout>(R.id.tags_flowLayout).addView(tagView)
        // The title counts chips, not list entries: adding a third chip shows "已选标签 3/5".
        findViewById<TextView>(R.id.tags_added_title).text =
            "已选标签 ${findViewById<FlexboxLayout>(R.id.tags_flowLayout).childCount}/5"
    }

    override fun getContentLayoutId(): Int = R.layout.c_ct_activity_group_chat_tags

    override fun onResume() {
        super.onResume()
        if (createGroup) {
            ChatTracks.trackTagEditPv()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call made from the next-step click, which happens only in create
        // mode.
        if (createGroup) {
            ChatRoomUtils.unregister(this)
        }
    }

    companion object
}
