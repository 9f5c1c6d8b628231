/*
 * Shows and edits a group's tags, classify and introduction, then submits them back to the server.
 * initView reads the group id, wires the title-bar commit button and three rows that open picker
 * screens under request codes 4097, 4098 and 4099, then starts an asynchronous load of the current
 * edit info. That response becomes the baseline in editBean and seeds the selected* fields, which
 * onActivityResult later overwrites with picker results. The commit button and back press both
 * call isChanged to compare the selections with the baseline, and an audit status of "1" blocks
 * both editing and committing.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import android.os.Build
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import cn.syvefen.lib.utils.ext.setVisibleOrGone
import app.group.api.GroupChatApiService
import app.http.HttpCallback
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.view.TagView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.ClassifyBean
import cn.syvefen.android.component.group.bean.GroupEditBean
import cn.syvefen.android.component.group.bean.GroupEditParamReq
import cn.syvefen.android.component.group.bean.GroupOpenInfoBean
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.google.android.flexbox.FlexboxLayout
import com.vanniktech.emoji.EmojiTextView
import app.util2.DisplayUtils
import app.util2.ToastUtils

@Router(path = "/chat/groupInfoEdit")
class GroupInfoEditActivity : BaseTitleBarActivity() {

    companion object {}

    /**
     * Read from the launching intent's "groupId" extra; 0 when absent. Sent with the load, the
     * submit and the navigation to group settings.
     */
    private var groupId: Long = 0
    /**
     * Server snapshot used as the baseline for isChanged; stays null until a non-null load
     * response arrives, so until then nothing counts as changed.
     */
    private var editBean: GroupEditBean? = null
    /**
     * Current tag selection, seeded from the load and replaced by the tag picker result; may
     * become null if the picker returns no list.
     */
    private var selectedTags: ArrayList<String>? = arrayListOf()
    private var selectedClassify: ClassifyBean? = null
    private var introduction: String? = ""
    /**
     * Starts as "0" so that, before the load finishes, the rows are editable and an unchanged
     * commit simply closes the screen.
     */
    private var auditStatus: String? = "0"
    /**
     * Only meaningful right after isChanged runs, which resets it and then sets it only for a
     * classify-only change.
     */
    private var hasChanges = false


    /**
     * Builds a read-only tag chip with a "#" prefix, so the tag "travel" is displayed as
     * "#travel".
     */
    private fun createTagView(content: String): TagView {
        return TagView(this).apply {
            setCanDelete(false)
            setContent("#$content")
        }
    }


    /**
     * Stores the status for the click and commit checks and styles the banner: "1" and "2" show
     * the server message on different background colours, "0" hides it, and any other value leaves
     * the banner as it was.
     */
    private fun updateAuditStatus(bean: GroupEditBean) {
        auditStatus = bean.auditStatus
        when (bean.auditStatus) {
            "1" -> {
                findViewById<TextView>(R.id.auditStatus).setVisibleOrGone(true)
                findViewById<TextView>(R.id.auditStatus).text = bean.auditMessage
                findViewById<TextView>(R.id.auditStatus).setBackgroundColor(
                    findViewById<TextView>(R.id.auditStatus).resources.getColor(R.color.color_s_11)
                )
            }

            "2" -> {
                findViewById<TextView>(R.id.auditStatus).setVisibleOrGone(true)
                findViewById<TextView>(R.id.auditStatus).text = bean.auditMessage
                findViewById<TextView>(R.id.auditStatus).setBackgroundColor(
                    findViewById<TextView>(R.id.auditStatus).resources.getColor(R.color.color_s_16)
                )
            }

            "0" -> {
                findViewById<TextView>(R.id.auditStatus).setVisibleOrGone(false)
            }
        }
    }

    /**
     * A null list returns at once and leaves the existing chips untouched. Otherwise the container
     * is cleared, and the row's bottom padding is 8 dp when tags exist or 18 dp when the
     * empty-state text is shown.
     */
    private fun renderTags(newTags: List<String>?) {
        if (newTags == null) {
            return
        }

        val flTagContainer = findViewById<FlexboxLayout>(R.id.flTagContainer)
        flTagContainer.removeAllViews()
        flTagContainer.ensureVisible()

        if (newTags.isNotEmpty()) {
            findViewById<TextView>(R.id.tvNoTag).ensureGone()
            findViewById<RelativeLayout>(R.id.rlTag).setPadding(
                DisplayUtils.dpToPx(20f).toInt(),
                DisplayUtils.dpToPx(18f).toInt(),
                DisplayUtils.dpToPx(16f).toInt(),
                DisplayUtils.dpToPx(8f).toInt()
            )
        } else {
            findViewById<TextView>(R.id.tvNoTag).ensureVisible()
            findViewById<RelativeLayout>(R.id.rlTag).setPadding(
                DisplayUtils.dpToPx(20f).toInt(),
                DisplayUtils.dpToPx(18f).toInt(),
                DisplayUtils.dpToPx(16f).toInt(),
                DisplayUtils.dpToPx(18f).toInt()
            )
            return
        }

        val tagHolder = ArrayList<TagView>()
        var changeLineFlag = false

        // Deferred with post so the container has been laid out and measuredWidth holds its real
        // width rather than 0.
        flTagContainer.post {
            val width = flTagContainer.measuredWidth
            // accumulated width of the current line and the index where that line starts
            var x = 0
            var lineStart = 0

            // Lays the chips out line by line. A chip that overflows starts a new line and is
            // appended at its own index, which equals the current child count. Later chips that
            // fit are inserted at that line's start, so each line shows in reverse list order.
            // With width 100 and 40-wide chips A,B,C,D, the children become B,A,D,C.
            newTags.forEachIndexed { index, tag ->
                val item = createTagView(tag)
                tagHolder.add(item)
                // Both measure specs are 0, which is UNSPECIFIED mode, so the chip reports its
                // natural width.
                item.measure(0, 0)
                x += item.measuredWidth
                if (x > width) {
                    changeLineFlag = true
                    x = item.measuredWidth
                    flTagContainer.addView(item, index)
                    lineStart = index
                } else if (changeLineFlag) {
                    flTagContainer.addView(item, lineStart)
                } else {
                    flTagContainer.addView(item, 0)
                }
            }
        }
    }

    /**
     * Fills the three rows from the server snapshot. The classify and introduction texts fall back
     * to placeholder strings when null, and an empty tag list only shows the empty-state text
     * without calling renderTags.
     */
    private fun bindEditBean(bean: GroupEditBean?) {
        if (bean == null) return

        val tags = bean.tags
        if (tags.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvNoTag).ensureVisible()
        } else {
            findViewById<TextView>(R.id.tvNoTag).ensureGone()
            renderTags(tags)
        }

        findViewById<TextView>(R.id.tvClassify)?.apply {
            text = bean.classify?.classifyName ?: getString(R.string.c_ct_no_setting)
        }

        findViewById<EmojiTextView>(R.id.tvIntroduction)?.apply {
            text = bean.introduction ?: getString(R.string.c_ct_group_introduction_desc)
        }
        updateAuditStatus(bean)
    }

    /**
     * On a non-null response this sets both the baseline and the editable selections from the same
     * data, so isChanged reports no change until a picker returns. A null response leaves every
     * field at its initial value.
     */
    private fun loadEditBean() {
        GroupChatApiService.getEditInfo(
            groupId,
            object : HttpCallback<GroupEditBean>() {
                override fun onNext(t: GroupEditBean?) {
                    if (t != null) {
                        editBean = t
                        selectedClassify = t.classify
                        introduction = t.introduction
                        selectedTags = t.tags
                        bindEditBean(t)
                    }
                }
            }
        )
    }

    /**
     * Sends the request as a map of five keys. On success it shows a toast only when the code is
     * 200, opens group settings for this group and closes the screen. Otherwise it shows the
     * returned message, which may be null, and records an edit failure with reason "4".
     */
    private fun submitEdit(req: GroupEditParamReq) {
        val params = hashMapOf<String, Any?>(
            "groupId" to req.groupId,
            "introduction" to req.introduction,
            "labels" to req.labels,
            "classifyRankV1" to req.classifyRankV1,
            "classifyRankV2" to req.classifyRankV2
        )
        GroupChatApiService.updateEditInfo(params, object : HttpCallback<GroupOpenInfoBean?>() {
            override fun onNext(t: GroupOpenInfoBean?) {
                if (t != null && t.isSuccess()) {
                    if (t.code == 200) {
                        ToastPresenter.showString(t.message)
                    }
                    SoulRouter.instance().build("/chat/groupSetting")
                        .withString("groupId", groupId.toString()).navigate()
                    finish()
                } else {
                    ToastPresenter.showString(t?.message)
                    GroupTracker.trackEditFail("4")
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }
        })
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        super.initView()
        groupId = intent.extras?.getLong("groupId", 0L) ?: 0L
        setMainTitle(getString(R.string.c_ct_group_data))
        setSwipeBackEnable(false)
        setRightBtnTitle(getString(R.string.c_ct_group_info_edit_commit), 0) {
            // Branch order matters. The audit check runs first, so an item under review blocks
            // commit even when there are edits. isChanged runs before hasChanges is read, because
            // it is what sets that flag.
            when {
                auditStatus == "1" -> {
                    //审核中提示
                    ToastPresenter.showString(getString(R.string.c_ct_group_not_edit_in_audit))
                }

                isChanged() -> {
                    // A classify-only change is submitted directly; any introduction or tag change
                    // goes through the confirmation dialog first. Either way, a missing classify
                    // id is sent as 1.
                    if (hasChanges) {
                        val req = GroupEditParamReq(
                            groupId,
                            introduction,
                            selectedTags,
                            selectedClassify?.classifyId ?: 1,
                            0,
                        )
                        submitEdit(req)
                    } else {
                        //需要弹出对话框进行二次确认
                        val config = RingThemeDialog.AttributeConfig().apply {
                            setTitle(getString(R.string.c_ct_forbid_commit_in_audit))
                            setTitleOnly(true)
                            setCancelText(getString(R.string.c_ct_check_again))
                            setConfirmText(getString(R.string.c_ct_confirm_commit))
                            setDismissOnCancel(true)
                            setDismissOnConfirm(true)
                            setConfirmListener {
                                val req = GroupEditParamReq(
                                    groupId,
                                    introduction,
                                    selectedTags,
                                    selectedClassify?.classifyId ?: 1,
                                    0,
                                )
                                submitEdit(req)
                            }
                        }
                        RingThemeDialog.create(config).showDialog(supportFragmentManager)
                    }
                }

                // With no changes, status "0" closes the screen and status "2" shows a prompt to
                // modify before committing. Any other status, null included, does nothing.
                auditStatus == "0" -> {
                    finish()
                }

                auditStatus == "2" -> {
                    ToastUtils.showFormattedText(getString(R.string.c_ct_commit_after_modify))
                }

            }
        }.setTextColor(
            ContextCompat.getColor(this, R.color.color_s_01)
        )
        // Each row keeps its own last-click time and ignores clicks within 500 ms of it. The time
        // is stored even for ignored clicks, so taps at 0, 300 and 600 ms act only on the first
        // one.
        findViewById<RelativeLayout>(R.id.rlClassify).setOnClickListener {
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - it.getLastClickTime() >= 500) {
                if (auditStatus == "1") {
                    ToastUtils.showFormattedText(getString(R.string.c_ct_group_not_edit_in_audit))
                } else {
                    // Alumni groups cannot change classify; this is judged from the loaded
                    // snapshot, so before the load finishes the picker still opens.
                    if (editBean?.isAlumniGroup == true) {
                        ToastPresenter.showString("校友群不支持切换分类")
                    } else {
                        SoulRouter.instance()
                            .build("/im/GroupChatInfoClassifyActivity")
                            .withObject("classify_selected", selectedClassify)
                            .navigate(4097, this)
                    }
                }
            }
            it.setLastClickTime(curClickTime)
        }
        findViewById<RelativeLayout>(R.id.rlTag).setOnClickListener {
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - it.getLastClickTime() >= 500) {
                if (auditStatus == "1") {
                    ToastUtils.showFormattedText(getString(R.string.c_ct_group_not_edit_in_audit))
                } else {
                    SoulRouter.instance()
                        .build("/im/GroupChatTagActivity")
                        .withStringArrayList("group_info_tags", selectedTags)
                        .navigate(4098, this)
                }
            }
            it.setLastClickTime(curClickTime)
        }
        findViewById<RelativeLayout>(R.id.rlIntroduction).setOnClickListener {
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - it.getLastClickTime() >= 500) {
                if (auditStatus == "1") {
                    ToastUtils.showFormattedText(getString(R.string.c_ct_group_not_edit_in_audit))
                } else {
                    SoulRouter.instance()
                        .build("/im/GroupInfoIntroductionEditActivity")
                        .withString("group_info", introduction)
                        .navigate(4099, this)
                }
            }
            it.setLastClickTime(curClickTime)
        }
        // Runs last, after all the listeners are wired; the response arrives asynchronously and
        // may be preceded by user clicks.
        loadEditBean()
    }

    override fun getContentLayoutId(): Int = R.layout.c_ct_activity_group_info_edit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Canceled results are ignored, so backing out of a picker keeps the previous selection.
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                4097 -> {
                    //分类
                    if (data != null) {
                        val bundle = data.extras
                        if (bundle != null) {
                            // A missing extra sets the selection to null, and the classify row
                            // then shows no text rather than the placeholder.
                            selectedClassify =
                                bundle.getParcelable("classify_selected")
                            findViewById<TextView>(R.id.tvClassify)?.apply {
                                text = selectedClassify?.classifyName
                            }
                        }
                    }
                }

                4098 -> {
                    //标签
                    if (data != null) {
                        val bundle = data.extras
                        if (bundle != null) {
                            selectedTags =
                                bundle.getStringArrayList("group_info_tags")
                            // If the extra is missing, selectedTags becomes null and renderTags
                            // returns early, so the old chips stay on screen while isChanged sees
                            // null.
                            renderTags(selectedTags)
                        }
                    }
                }

                4099 -> {
                    //简介
                    if (data != null) {
                        val bundle = data.extras
                        if (bundle != null) {
                            introduction = bundle.getString("group_info")
                            // An empty or null introduction shows the placeholder text, but the
                            // stored value stays as returned.
                            if (introduction.isNullOrEmpty()) {
                                findViewById<EmojiTextView>(R.id.tvIntroduction).text =
                                    getString(R.string.c_ct_group_introduction_desc)
                            } else {
                                findViewById<EmojiTextView>(R.id.tvIntroduction).text =
                                    introduction
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the introduction first; only when it matches are the tags and then the classify
     * checked.
     */
    private fun isChanged(): Boolean {
        // hasChanges is only set when the classify changed
        hasChanges = false
        if (editBean == null) return false
        var isChanges = false

        if (editBean?.introduction != introduction) {
            isChanges = true
        } else {
            // Tags count as unchanged when the sizes match and every new tag is contained in the
            // old list, so a pure reordering such as old [a,b] and new [b,a] is not a change. A
            // null list on only one side counts as changed.
            if (editBean?.tags != selectedTags) {
                if ((editBean?.tags?.size ?: 0) != (selectedTags?.size ?: 0)) {
                    isChanges = true
                } else {
                    val old = editBean?.tags
                    val new = selectedTags
                    if (old == null || new == null) {
                        isChanges = true
                    } else {
                        for (index in 0 until new.size) {
                            if (!old.contains(new[index])) {
                                isChanges = true
                                break
                            }
                        }
                    }
                }
            }
            // The classify is compared by name only, and only when nothing else changed. This is
            // the single path that marks a change as classify-only.
            if (!isChanges && editBean?.classify?.classifyName != selectedClassify?.classifyName) {
                isChanges = true
                hasChanges = true
            }

        }
        return isChanges
    }

    /**
     * With pending edits, a dialog asks whether to discard them: confirming finishes without
     * submitting, and cancelling keeps the user on the screen.
     */
    override fun onBackPressed() {
        if (isChanged()) {
            val config = RingThemeDialog.AttributeConfig().apply {
                setTitle(getString(R.string.c_ct_give_up_modify))
                setTitleOnly(true)
                setCancelText(getString(R.string.c_ct_continue_edit))
                setConfirmText(getString(R.string.c_ct_give_up))
                setDismissOnCancel(true)
                setDismissOnConfirm(true)
                setConfirmListener {
                    finish()
                }
            }
            RingThemeDialog.create(config).showDialog(supportFragmentManager)
        } else {
            super.onBackPressed()
        }
    }

    override fun useSlideTransition(): Boolean {
        return true
    }

}
