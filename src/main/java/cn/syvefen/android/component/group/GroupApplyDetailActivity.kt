/*
 * Shows one request to join a group and lets the viewer approve, reject or ignore it. The group id
 * and apply id come from the launching intent; loadIntentData passes them to loadDetail, whose
 * callback fills the shared fields and calls showDetail. The click handlers read those fields when
 * tapped, so they act on whatever the last detail response set. A successful review returns the
 * chosen status and apply id to the caller and closes the screen.
 */
package cn.syvefen.android.component.group

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.group.api.GroupChatApiService
import app.http.HttpCallback
import app.profile.UserSession
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.ApplyRecordModel
import cn.syvefen.android.component.group.bean.ApplyStatus
import cn.syvefen.android.component.group.bean.UnFriendlyCommonResult
import cn.syvefen.android.component.utils.ChatTimeFormatter
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import app.util2.ToastUtils

@Router(path = "/im/GroupApplyDetailActivity")
class GroupApplyDetailActivity : BaseTitleBarActivity() {
    private var applyRecord: ApplyRecordModel? = null
    private var groupId: Long = 0
    /**
     * Null means the intent carried no positive apply id; submitApply then leaves "id" out of the
     * request.
     */
    private var applyId: Long? = null
    /**
     * Stays null until a detail response arrives, so tapping the manager name before that does
     * nothing.
     */
    private var fromUserId: Long? = null
    private var userId: Long? = null
    /**
     * Used as the navigation source tag until loadDetail replaces it with the code from the
     * response.
     */
    private var applySource: ApplySource = ApplySource.SYSTEM_RECOMMEND
    private var userIdText: String = ""

    override fun initView() {
        super.initView()
        // Starts the detail request before any handler exists; the handlers below read applyId and
        // groupId when clicked, not here.
        loadIntentData()
        setMainTitle(getString(R.string.c_ct_apply_list))
        // The right title button sends the IGNORE status with the same ids as the agree and reject
        // buttons.
        setRightBtnTitle("忽略", 0) {
            submitApply(applyId, groupId, ApplyStatus.IGNORE.type)
        }.also {
            it.setTextColor(ContextCompat.getColor(it.context, R.color.color_s_02))
            it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        findViewById<TextView>(R.id.btnDetailAgree).singleClick(500L) {
            submitApply(applyId, groupId, ApplyStatus.APPROVED.type)
        }
        findViewById<TextView>(R.id.btnDetailReject).singleClick(500L) {
            submitApply(applyId, groupId, ApplyStatus.REJECTED.type)
        }

        findViewById<TextView>(R.id.tvManagerName).singleClick(500L) {
            if (fromUserId != null) {
                // Opens the profile of fromUserId, passing the id in encrypted form together with
                // the current source tag.
                SoulRouter.instance().build("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(fromUserId.toString()))
                    .withString("KEY_SOURCE", applySource.tag)
                    .navigate()
            }
        }
        findViewById<ConstraintLayout>(R.id.clPersonalInfo).singleClick(500L) {
            // Uses userIdText from the last detail response, so a tap before that response
            // encrypts the initial value.
            SoulRouter.instance().build("/user/userHomeActivity")
                .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(userIdText))
                .navigate()
        }

    }

    private fun submitApply(applyId: Long?, groupId: Long?, status: Int) {
        GroupChatApiService.reviewApply(HashMap<String, Any>().apply {
            // Adds "id" only when it is positive: a null or 0 apply id sends just groupId and
            // status.
            if ((applyId ?: 0L) > 0L) put("id", applyId ?: 0L)
            put("groupId", groupId ?: 0L)
            put("status", status)
        },
            object : HttpCallback<UnFriendlyCommonResult?>() {
                override fun onNext(result: UnFriendlyCommonResult?) {
                    // The server's description is shown as a toast whether or not the review
                    // succeeded.
                    if (result != null && !result.desc.isNullOrEmpty()) {
                        ToastUtils.showFormattedText(
                            result.desc
                        )
                    }
                    result?.let {
                        // Only a successful review sets the result and finishes; on failure the
                        // screen stays open so the user can retry.
                        if (it.success) {
                            setResult(
                                Activity.RESULT_OK,
                                Intent().putExtras(
                                    Bundle().also { bundle ->
                                        bundle.putInt("key_status", status)
                                        // A null apply id is returned as 0, so the caller gets 0
                                        // when none was given.
                                        bundle.putLong("apply_id", this@GroupApplyDetailActivity.applyId ?: 0L)
                                    }
                                ))
                            finish()
                        }
                    }
                }
            })
    }

    override fun getContentLayoutId(): Int = R.layout.c_ct_activity_group_apply_detail

    /**
     * Runs the intent read and detail request again when the running activity receives another
     * intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadIntentData()
    }

    private fun loadIntentData() {
        applyRecord = intent?.getParcelableExtra("key_data")
        intent?.also {
            groupId = it.getLongExtra("group_id", 0L)
            // getLongExtra returns 0 when the extra is missing, so applyId is never null at this
            // point.
            applyId = it.getLongExtra("apply_id", 0L)
        }
        // Turns 0 or negative ids into null; for example, a missing extra becomes 0 here and then
        // null.
        if ((applyId ?: 0L) <= 0L) applyId = null
        // Each call sends a new detail request; the views update only when it returns.
        loadDetail(groupId, applyId)
    }

    private fun showDetail(model: ApplyRecordModel?) {
        // A null model leaves every view unchanged.
        model?.run {
            HeadHelper.loadAvatarWithFlag(
                findViewById<RingAvatarView>(R.id.ivDetailHead), avatar, avatarFlag
            )
            findViewById<TextView>(R.id.tvDetailName).text = nickname
            findViewById<TextView>(R.id.tvDetailDesc).text = description
            findViewById<TextView>(R.id.tvDetailTime).text = ChatTimeFormatter.formatRelativeTime(chatTime)
            findViewById<TextView>(R.id.tvRegisterDays).text = "${registerDays}天 来自 "
            // source code 3: the applicant was invited by another member
            if (applySource.code == 3) {
                findViewById<TextView>(R.id.tvFrom).text = "${inviterName}的邀请"
            } else {
                findViewById<TextView>(R.id.tvFrom).text = applySource.tag
            }

            this@GroupApplyDetailActivity.userId = userId
            // Pending requests (unreviewed or default) show the action buttons and the ignore
            // button; any other status shows the outcome panel.
            if (status == ApplyStatus.UNREVIEWED.type || status == ApplyStatus.DEFAULT.type) {
                findViewById<LinearLayout>(R.id.llBtnContainer).ensureVisible()
                findViewById<LinearLayout>(R.id.llOperation).ensureGone()
                setRightButtonVisible(true)
            } else {
                findViewById<LinearLayout>(R.id.llOperation).ensureVisible()
                findViewById<LinearLayout>(R.id.llBtnContainer).ensureGone()
                val isManager = status == ApplyStatus.APPROVED.type || status == ApplyStatus.REJECTED.type
                // Holds for APPROVED, REJECTED and IGNORE. These show who handled the request plus
                // a text built from describeType of that status, and hide the ignore button.
                val isIgnore = isManager || status == ApplyStatus.IGNORE.type
                val builder = if (isIgnore) {
                    findViewById<TextView>(R.id.tvManagerName).ensureVisible()
                    findViewById<TextView>(R.id.tvManagerName).text = managerName
                    setRightButtonVisible(false)
                    getString(
                        R.string.c_ct_apply_operate,
                        ApplyStatus.describeType(status ?: ApplyStatus.UNREVIEWED.type)
                    )
                } else if (status == ApplyStatus.EXPIRED.type) {
                    findViewById<TextView>(R.id.tvManagerName).ensureGone()
                    setRightButtonVisible(false)
                    getString(R.string.c_ct_apply_expired)
                } else {
                    ""
                }
                findViewById<TextView>(R.id.tvOperate).text = builder
            }
        }
    }

    private fun loadDetail(groupId: Long, applyId: Long?) {
        GroupChatApiService.getApplyDetail(
            groupId,
            applyId,
            object : HttpCallback<ApplyRecordModel?>() {
                override fun onNext(model: ApplyRecordModel?) {
                    // A null response is dropped, so the fields and views keep their earlier
                    // values.
                    if (model != null) {
                        fromUserId = model.fromUserId
                        // The shared fields are set before showDetail runs, so taps after this
                        // point use this response's data.
                        applySource = ApplySource.fromCode(model.sourceCode)
                        userIdText = model.userIdValue?.toString() ?: ""
                        showDetail(model)
                    }
                }
            })
    }
}
