/*
 * Lets the user edit a group introduction in an input view capped at 140 words, starting from the
 * text in the "group_info" extra. The input listener copies each change into introduction. The
 * right title button calls saveIntroduction only when the user's stored limit type equals
 * LimitCheckModel.NORMAL. When the "create_group" extra is true, the text goes into the passed
 * ImGroupBean and a classify-group creation request is sent. Otherwise the text goes through the
 * view model's machine check and is handed back to the caller as the activity result.
 */
package cn.syvefen.android.component.group

import constants.GroupSourceType
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.http.HttpCallback
import app.nearby.GroupRepository
import app.eventbus.EventBusHelper
import app.profile.UserSession
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.bean.ClassifyGroupCreateSuccessBean
import cn.syvefen.android.chatroom.bean.GroupMachineCheckResBean
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.ChatRoomUtils
import cn.syvefen.android.chatroom.view.LimitWordsInputView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.vm.GroupViewModel
import cn.syvefen.android.component.tracks.ChatTracks
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import app.util2.ToastUtils

/**
 * 群简介的编辑页面
 *
 * @FileName:
 *          cn.syvefen.android.component.group.GroupInfoIntroductionEditActivity
 */
@Router(path = "/chat/groupIntroductionEdit", alias = ["/im/GroupInfoIntroductionEditActivity"])
class GroupInfoIntroductionEditActivity : BaseTitleBarActivity(), IPageParams {
    /**
     * Text the page opened with, and the baseline that isModified compares against.
     */
    private var groupInfo: String = ""
    /**
     * Picks the save path: true creates the group from this page, false only returns the text to
     * the caller.
     */
    private var createGroup: Boolean = false
    /**
     * Latest text reported by onTextChanged, and the value that is saved, checked or returned.
     */
    private var introduction: String = ""
    /**
     * Group draft from the previous step, or null when the extra is missing or not an ImGroupBean.
     */
    private var groupBean: ImGroupBean? = null

    private lateinit var limitInputView: LimitWordsInputView

    private var viewModel: GroupViewModel? = null

    companion object {}

    override fun getContentLayoutId(): Int {
        return R.layout.c_ct_activity_group_data_introduction
    }

    override fun initView() {
        super.initView()
        // Scoped to this activity, so checkMachine and the LiveData observed in requestCheck come
        // from the same instance.
        viewModel = ViewModelProvider(this).get(GroupViewModel::class.java)
        val intent = intent
        // Extras are read before the input view is filled, because groupInfo supplies its starting
        // content below.
        intent?.run {
            groupInfo = getStringExtra("group_info").orEmpty()
            createGroup = getBooleanExtra("create_group", false)
            groupBean = getSerializableExtra("key_im_group_bean") as? ImGroupBean
        }
        limitInputView = findViewById(R.id.limit_input_view)
        setMainTitle(getString(R.string.c_ct_group_introduction))
        // The stored limit type is keyed by the encrypted user id plus a suffix and defaults to
        // NORMAL when no value is stored. Any other value blocks saving and shows a toast.
        val rightBtn = setRightBtnTitle("完成", 0) {
            val limitType = LimitCheckModel.NORMAL
            val userLimitType = ChatMKVUtil.getInt(UserSession.getCurrentUserIdEcpt() + "_user_limit_type", LimitCheckModel.NORMAL)
            if (userLimitType != limitType) {
                ToastPresenter.showString("功能维护中")
            } else {
                saveIntroduction()
            }
        }
        rightBtn.setTextColor(rightBtn.resources.getColor(R.color.color_s_01))
        limitInputView.setMaxWord(140)
        limitInputView.bindKeyBoardListener(this)
        limitInputView.setHint("填写群简介，让大家更了解你的群", 15, R.color.color_s_06)
        limitInputView.setOnInputListener(object : LimitWordsInputView.InputListener {
            override fun onTextChanged(word: String) {
                introduction = word
            }

            // Over the word limit the done button is disabled, so saveIntroduction cannot run with
            // too much text.
            override fun onTextLimit(limited: Boolean) {
                setRightButtonEnabled(!limited)
            }

        })
        // Set after the listener is attached, so any change callback this assignment raises also
        // updates introduction.
        limitInputView.contentString = groupInfo
        limitInputView.setAutoShowKeyBord(400)
    }

    private fun saveIntroduction() {
        if (createGroup) {
            groupBean?.groupIntroduction = introduction
            // A comma follows each tag, so tags a and b give "a,b," and no tags give an empty
            // string.
            val stringBuilder = StringBuilder()
            groupBean?.groupTags?.forEach {
                stringBuilder.append(it).append(",")
            }
            // With a null groupBean, classifyId and groupName become the text "null" because
            // toString is called on a null value, and introduction is null.
            val drawModel = mutableMapOf<String, String?>(
                "classifyId" to groupBean?.getRealGroupClassId().toString(),
                "groupName" to groupBean?.groupName.toString(),
                "labels" to stringBuilder.toString(),
                "introduction" to groupBean?.groupIntroduction
            )
            // classifyLevel2 is sent only when the bean carries a schoolId.
            groupBean?.schoolId?.let {
                drawModel["classifyLevel2"] = it
            }
            // AutoDispose binds the request to this activity's lifecycle, so the callback below is
            // not delivered once the matching end event has passed.
            GroupRepository.createClassifyGroup(drawModel)
                .`as`(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)
                    )
                )
                .subscribe(HttpSubscriber.create(object : HttpCallback<ClassifyGroupCreateSuccessBean?>() {
                    override fun onNext(classifyGroupCreateSuccessBean: ClassifyGroupCreateSuccessBean?) {
                        // Three outcomes: success opens the new group's conversation, code 16
                        // opens the auth page, and anything else shows the server description when
                        // it is non-empty and tracks audit result "3".
                        if (classifyGroupCreateSuccessBean != null && classifyGroupCreateSuccessBean.getSuccess()) {
                            // The review notice appears only when classifyLevel1Id is -1.
                            if (groupBean != null && groupBean?.classifyLevel1Id == -1) {
                                ToastUtils.showFormattedText("建群成功！群组资料正在审核中。 已默认设置为开放群，加群不需要审核。 你可进入群设置中修改～")
                            }
                            ChatRoomUtils.onGroupCreated()
                            //把群名保存到数据库
                            GroupChatDbManager.saveGroupPreName(classifyGroupCreateSuccessBean.getGroupId(), UserSession.getCurrentUserId(), groupBean?.groupName)
                            // The response's group id is converted to Long for the route's
                            // "groupID" argument.
                            val build = SoulRouter.instance().build("/chat/conversationGroup").withLong("groupID", classifyGroupCreateSuccessBean.getGroupId().toLong())
                            build.navigate()
                            // The steps after finish still run, so the update event is posted
                            // after navigation has been requested.
                            finish()
                            val event = UpdateGroupInfoEvent()
                            event.type = 1
                            event.groupName = groupBean?.groupName
                            event.groupId = classifyGroupCreateSuccessBean.getGroupId()
                            EventBusHelper.post(event)
                        } else if (classifyGroupCreateSuccessBean != null && classifyGroupCreateSuccessBean.getCode() == 16) {
                            GroupUtil.openAuthPage()
                        } else {
                            val desc = classifyGroupCreateSuccessBean?.getDesc()
                            if (classifyGroupCreateSuccessBean != null && !desc.isNullOrEmpty()) {
                                ToastPresenter.showString(classifyGroupCreateSuccessBean.getDesc())
                                GroupTracker.trackAuditResult("3")
                            }
                        }
                    }
                }))
            // Tracked right after subscribing rather than in the callback, so it fires whatever
            // the response turns out to be.
            ChatTracks.trackBriefEditNextStep(this)
        } else {
            requestCheck()
        }
    }

    /**
     * With unsaved changes, a dialog offers exit on its cancel button, which runs the default back
     * handling. Its confirm button keeps editing and only dismisses the dialog.
     */
    override fun onBackPressed() {
        if (isModified) {
            val conf = RingThemeDialog.AttributeConfig()
            conf.setTitle(getString(R.string.c_ct_exit_this_edit))
            conf.setTitleOnly(true)
            conf.setCancelText(getString(R.string.c_ct_exit))
            conf.setConfirmText(getString(R.string.c_ct_keeping_edit))
            conf.setDismissOnConfirm(true)

            conf.setCancelListener { super.onBackPressed() }
            val dialog = RingThemeDialog.create(conf)
            dialog.showDialog(this.supportFragmentManager)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Plain text comparison, so typing the original text back counts as unmodified.
     */
    private val isModified: Boolean
        get() = groupInfo != introduction

    override fun onStart() {
        super.onStart()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    /**
     * Page id that the analytics start call in onStart reports.
     */
    override fun id(): String {
        return "ChatGroup_CreateGroup_BriefEdit"
    }

    override fun params(): Map<String, Any?> {
        return HashMap()
    }

    /**
     * Sends the text for a machine check, and on success ends the page with RESULT_OK.
     */
    private fun requestCheck() {
        viewModel?.checkMachine(GroupSourceType.INTRODUCTION, introduction)
        // The observer is tied to this activity's lifecycle, and null results are ignored.
        viewModel?.machineCheckLiveData?.observe(this, Observer { bean: GroupMachineCheckResBean? ->
            bean ?: return@Observer
            // A failed check shows the server desc, tracks audit result "3" and keeps the page
            // open for further edits.
            if (!bean.getSuccess()) {
                ToastPresenter.showString(bean.desc)
                GroupTracker.trackAuditResult("3")
            } else {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putString("group_info", introduction)
                // The caller reads the text back under "group_info".
                setResult(Activity.RESULT_OK, intent.putExtras(bundle))
                finish()
            }
        })
    }

}
