/*
 * Runs the checks that come before the create-room screen opens. doCheckWork, or
 * enterCreateRoomWithDefaults, first rejects the request when any conflict check reports a clash.
 * It then checks group permission when a groupId is given, then real-name status, then an optional
 * notice dialog, and last the remaining create count. Each step runs in the callback of the step
 * before it, so the chain stops when a response is null or a request fails. groupId, tagName and
 * the optional defaults are kept in fields and read by checkCreateLimit to build the
 * CreateRoomActivity extras, while the notice dialog and its countdown share confirmButton and
 * tickCount.
 */
package cn.syvefen.cpnt_welnelor.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.GroupBaseResultBean
import cn.syvefen.android.chatroom.bean.RoomLimitConfig
import cn.syvefen.android.chatroom.bean.RoomerRole
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.lib.common.bean.KeyWordUrl
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.cpnt_welnelor.ChatRoomModule
import cn.syvefen.cpnt_welnelor.CreateRoomActivity
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.vanniktech.emoji.TextViewFixTouchConsume
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.nearby.GroupRepository
import cn.syvefen.android.chatroom.api.ILiveApi
import cn.syvefen.android.lib.common.api.ApiConstants
import com.walid.rxretrofit.obserable.RxSchedulers
import app.nearby.RoomRequests
import app.party.api.AlleTorRequests
import app.http.HttpCallback
import app.levitate.LevitateWindowManager
import web.UrlBuilder
import io.reactivex.Observable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import span.ColorClickableSpan
import audio.AudioServiceHolder
import app.util2.CollectionUtils2
import app.util2.ToastUtils
import app.rxutil.BooleanConsumer

/**
 * 处理创建派对路由相关业务
 */
class CreateChatRoomRouter {

    /**
     * Ticks counted since the current countdown started. cancelCountdown resets it to zero, and
     * the confirm button shows maxCount minus this value.
     */
    private var tickCount = 0
    /**
     * Length of the notice countdown in one-second ticks, so the confirm button unlocks about
     * three seconds after the dialog appears.
     */
    private val maxCount = 3
    /**
     * Set by doCheckWork before any request and read later in checkCreateLimit, so it reflects the
     * most recent call that passed the conflict checks.
     */
    private var groupId: String? = ""
    private var tagName: String? = ""
    private var defaultClassifyCode: Int? = null  // 预设房间分类
    private var defaultPlayType: String? = null   // 预设玩法
    private var confirmButton: TextView? = null
    /**
     * Holds the running interval so a new countdown or a confirm click can dispose it. It is not
     * set back to null after disposal.
     */
    private var countdownSubscriber: BooleanConsumer<Long>? = null

    /**
     * 取消创建房间倒计时
     */
    private fun cancelCountdown() {
        // Reset before disposing so the next startCountdown counts from zero again.
        tickCount = 0
        countdownSubscriber?.dispose()
    }

    /**
     * 初始化创建房间须知弹窗界面
     */
    private fun fillRoleDialog(dialog: Dialog, roomer: RoomerRole?, isShowGuide: Boolean) {
        // Stored in a field because the countdown ticks update this button after the dialog has
        // been built.
        confirmButton = dialog.findViewById(R.id.tv_confirm)
        confirmButton?.apply {
            // With the guide, the button starts disabled, shows maxCount (3) in i_know_counts and
            // has a faded background. The countdown enables it later.
            text = if (isShowGuide)
                String.format(ChatRoomModule.getApplication().getString(R.string.i_know_counts), maxCount) else
                ChatRoomModule.getApplication().getString(R.string.i_know)
            isEnabled = !isShowGuide
            background.alpha = if (isShowGuide) 102 else 225
            // The click dismisses the dialog, stops the countdown and then checks the limit, so a
            // confirm always moves on to the create-count request.
            setOnClickListener { view ->
                dialog.dismiss()
                cancelCountdown()
                checkCreateLimit()
            }
        }
        val roomRole = dialog.findViewById<LinearLayout>(R.id.ll_room_role)
        // Cleared first so that filling the dialog again does not add a second copy of the notice
        // lines.
        roomRole.removeAllViews()
        // With no role data or no notice lines the dialog still shows, with the confirm button set
        // up but an empty list.
        roomer ?: return
        val contents = roomer.noticeContents ?: return
        val keyWordUrls = mutableListOf<KeyWordUrl>()
        for (index in contents.indices) {
            // The list is reused for each line, so links found in one line are never applied to
            // another.
            keyWordUrls.clear()
            var newString = contents[index]
            val words = roomer.specialWords
            if (words != null) {
                for (bean in words) {
                    val mark = bean.wordMark
                    // Entries without a mark are skipped. An entry whose word or url is empty
                    // still has its mark replaced but gets no link.
                    if (TextUtils.isEmpty(mark)) continue
                    if (newString.contains(mark)) {
                        val word = bean.word
                        val url = bean.url
                        if (!TextUtils.isEmpty(word) && !TextUtils.isEmpty(url)) {
                            keyWordUrls.add(KeyWordUrl(word, url))
                        }
                        // The mark is matched as a literal string and every occurrence is
                        // replaced. Marks are applied in specialWords order, so a later mark can
                        // also match text inserted by an earlier word.
                        newString = newString.replace(mark, word ?: "")
                    }
                }
            }
            // Inflated with no parent. Each notice line gets its own row view added to the
            // container.
            val contentView = LayoutInflater.from(ChatRoomModule.getApplication()).inflate(R.layout.item_room_role, null)
            val textView = contentView.findViewById<TextView>(R.id.tv_role)
            textView.movementMethod = TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance()
            // Example: the line "See {r}" with mark "{r}", word "Rules" and a url becomes "See
            // Rules", and buildLinkText makes "Rules" clickable.
            textView.text = buildLinkText(newString, keyWordUrls)
            roomRole.addView(contentView)
        }
    }

    /**
     * 显示创建房间须知弹窗
     */
    private fun showRoleDialog(roomer: RoomerRole, isShowGuide: Boolean) {
        val dialog = CommonGuideDialog(AppListenerHelper.getTopActivity(), R.layout.c_vp_dialog_room_role)
        dialog.setBgTransparent()
        // The fill callback receives the dialog, so fillRoleDialog can look up its views once the
        // layout exists.
        dialog.setConfig({ dialog -> fillRoleDialog(dialog, roomer, isShowGuide) }, false)
        dialog.show()
    }

    /**
     * 创建房间 倒计时
     */
    @SuppressLint("AutoDispose")
    private fun startCountdown() {
        // Disposes any earlier countdown so two intervals never drive the same button.
        cancelCountdown()
        // The first tick fires after one second. Ticks are observed on the main thread because
        // they change the button.
        countdownSubscriber = Observable.interval(1,1,TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BooleanConsumer<Long>() {

                override fun onNext(t: Long) {
                    tickCount++
                    confirmButton?.text = String.format(ChatRoomModule.getApplication().getString(R.string.i_know_counts), maxCount - tickCount)
                    // Tick 1 shows 2 and tick 2 shows 1. Tick 3 reaches maxCount, which restores
                    // the plain text, enables the button at full opacity and stops the interval.
                    if (tickCount >= maxCount) {
                        confirmButton?.apply {
                            text = ChatRoomModule.getApplication().getString(R.string.i_know)
                            isEnabled = true
                            background.alpha = 255
                        }
                        cancelCountdown()
                    }
                }
            })
    }

    /**
     * 加载create_room文案
     */
    private fun loadNotice() {
        // Fetches the notice config. Its noticeShow flag decides whether the user must read the
        // dialog before the limit check.
        ApiConstants.LIVE_API.createService(ILiveApi::class.java).getRoomerRole(0)
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<RoomerRole?>() {
            override fun success(roomerRole: RoomerRole?) {
                // A null body ends the flow with no dialog and no limit check.
                roomerRole ?: return
                if (roomerRole.noticeShow) {
                    showRoleDialog(roomerRole, true)
                    startCountdown()
                } else
                    checkCreateLimit()
            }

            // Failures are only logged, so the create flow stops here.
            override fun error(code: Int, message: String?) {
                logError(this, "CreateChatRoomRouter", "createNotice 请求失败,code=$code,messge=$message")
            }
        })
    }

    /**
     * 进入创建房间
     *
     * @param groupId
     * @param isSlidableCreateRoom 是否为上滑创建房间
     */
    fun doCheckWork(groupId: String, tagName:String?, isSlidableCreateRoom: Boolean = false, checkTaskRunning: Boolean = true) {
        // Each early return below ends the request before the fields are written, so a rejected
        // call keeps the previous groupId and tagName.
        if (VoiceRtcEngine.getInstance().checkVoiceMatchConflict()) {
            return
        }
        val holder = AudioServiceHolder.getService()
        // Callers can pass false for checkTaskRunning to skip the running-party check. The other
        // conflict checks always run.
        if (checkTaskRunning) {
            holder?.let {
                if (it.isRunning && it.holderType == HolderType.ChatRoom) {
                    ToastPresenter.showString("你正在其他派对哦")
                    return
                }
            }
        }
        if (AudioPlayUtil.checkHolderActive(true, HolderType.WereWolf)) {
            return
        }
        if (LevitateWindowManager.tryShowConflictTip(1101)) {
            return
        }
        // tagName and groupId are stored for both branches.
        this.tagName = tagName
        this.groupId = groupId
        // With no group the flow goes straight to identity verification and passes on the slide
        // flag for event tracking.
        if (TextUtils.isEmpty(groupId)) {
            verifyIdentity(isSlidableCreateRoom)
            return
        }
        // With a group, the server first decides whether this user may create a room for it.
        GroupRepository.loadGroupBase(groupId)
            .subscribe(HttpSubscriber.create(object : HttpCallback<GroupBaseResultBean>(true) {
                override fun onNext(bean: GroupBaseResultBean?) {
                    if (bean != null && bean.result) {
                        // Called with the default flag, so this path is always tracked as a normal
                        // create click.
                        verifyIdentity()
                    } else if (bean != null && bean.failedCode == 6) {
                        // When the top activity is not a FragmentActivity the dialog is skipped,
                        // but the log line below still runs.
                        val fragmentManager = getFragmentManager()
                        if (fragmentManager != null) {
                            val config = RingDialog.AttributeConfig()
                            config.type = RingDialogType.P12
                            config.title = "本群正在派对中，\n一起来玩吧"
                            config.cancelText = "取消"
                            config.confirmText = "确认"
                            // Joins the existing room only when the response carries a roomId.
                            // Otherwise confirming starts nothing.
                            config.confirmListener = {
                                if (!TextUtils.isEmpty(bean.roomId)) {
                                    ChatRoomRouter.joinRoomBasic(bean.roomId)
                                }
                            }
                            val ringDialog = RingDialog.newInstance(config)
                            ringDialog.showDialog(fragmentManager)
                        }
                        SLogHolder.logger.e("文字群组", "文字群组---showVerifyRoomRealNameDialog()")
                    } else if (bean != null && bean.failedCode == 4) {
                        //没有权限创建房间
                        val fragmentManager = getFragmentManager()
                        if (fragmentManager != null) {
                            val config = RingDialog.AttributeConfig()
                            config.type = RingDialogType.P1
                            config.title = "当前仅群主和管理员可在本群创建派对"
                            config.confirmText = "我知道了"
                            val ringDialog = RingDialog.newInstance(config)
                            ringDialog.showDialog(fragmentManager)
                        }
                        SLogHolder.logger.e("文字群组", "文字群组---showDialog Tip:当前仅群主和管理员可在本群创建派对")
                    } else if (!TextUtils.isEmpty(bean?.failedDesc)) {
                        ToastUtils.showFormattedText(bean?.failedDesc)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }
            }))
    }

    /**
     * The defaults are stored before the checks and doCheckWork never clears them, so they also
     * apply to later calls on this instance until they are replaced.
     */
    fun enterCreateRoomWithDefaults(
        groupId: String, tagName: String?,
        defaultClassifyCode: Int?,
        defaultPlayType: String?,
        isSlideRoom: Boolean = false
    ) {
        this.defaultClassifyCode = defaultClassifyCode
        this.defaultPlayType = defaultPlayType
        doCheckWork(groupId, tagName, isSlideRoom)
    }

    /**
     * 校验身份认证状态
     */
    private fun verifyIdentity(isSlidableCreateRoom: Boolean = false) {
        // Only the tracked event depends on the slide flag. The verification request is the same
        // in both cases.
        if (isSlidableCreateRoom) {
            RoomChatEventUtilsV2.trackSlidableCreateRoomClick()
        } else {
            RoomChatEventUtilsV2.trackCreateChatRoomClick()
        }
        RoomRequests.loadRealNameVerify(1, object : SimpleHttpCallback<Int>() {
            override fun onNext(integer: Int?) {
                // Status 1 goes on to the notice, 3 shows an under-review toast, and any other
                // value, including null, opens the verification page.
                if (integer != null && integer == 1) {
                    loadNotice()
                } else if (integer != null && integer == 3) {
                    ToastUtils.showFormattedText(ChatRoomModule.getApplication().getString(R.string.identify_is_checking))
                } else {
                    // The page url carries type and source query parameters and uses a different
                    // base address outside production.
                    val params = HashMap<String, String>()
                    params["type"] = "chatroom"
                    params["source"] = "2"
                    SoulRouter.instance().route("/H5/H5Activity")
                        .withString("url", if (ApiEnv.isProd()) UrlBuilder.build(Const.H5URL.idVerification, params) else UrlBuilder.build(Const.H5URL.idVerificationDreamyland, params))
                        .withBoolean("isShare", false)
                        .navigate()
                }
            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
            }
        })
    }

    /**
     * Uses whichever activity is on top. It returns null when that activity is not a
     * FragmentActivity, and callers then show no dialog.
     */
    private fun getFragmentManager(): FragmentManager? {
        val activity = AppListenerHelper.getTopActivity() as? FragmentActivity
        return activity?.supportFragmentManager
    }

    /**
     * Links only the first case-sensitive match of each keyword. A keyword not found in the text
     * is skipped.
     */
    private fun buildLinkText(content: String, mKeyWordUrls: List<KeyWordUrl>): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(content)
        if (!CollectionUtils2.isEmpty(mKeyWordUrls)) {
            for (keyWordUrl in mKeyWordUrls) {
                val keyWord = keyWordUrl.keyWord
                val start = content.indexOf(keyWord, 0, false)
                if (start == -1) continue
                val end = start + keyWordUrl.keyWord.length
                // The span covers exactly the keyword's characters, from its first index to that
                // index plus its length.
                ssb.setSpan(KeyWordUrlSpan(keyWordUrl), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        return ssb
    }

    @SuppressLint("CheckResult")
    private fun checkCreateLimit() {
        AlleTorRequests.getRemainderCount().subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RoomLimitConfig?>() {
            override fun onNext(roomLimitConfig: RoomLimitConfig?) {
                roomLimitConfig ?: return
                // Only a positive remaining count opens the create screen. Zero or less shows the
                // limit toast, and a null response does nothing.
                if (roomLimitConfig.surplusCreateRoomCount > 0) {
                    // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
                    // added.
                    ChatRoomModule.getApplication().startActivity(Intent(ChatRoomModule.getApplication(), CreateRoomActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).apply {
                        Bundle().apply {
                            // remainderTimes, groupId and tagName are always put, and the last two
                            // may be null. The defaults are added only when set, so the receiver
                            // can tell a missing default from a given one.
                            putInt("remainderTimes", roomLimitConfig.surplusCreateRoomCount)
                            putString("groupId", groupId)
                            putString("tagName", tagName)
                            defaultClassifyCode?.also { code ->
                                putInt("defaultClassifyCode", code)
                            }
                            defaultPlayType?.also { playType ->
                                putString("defaultPlayType", playType)
                            }
                        }.also { putExtras(it) }
                    })
                } else ToastUtils.showText(ChatRoomModule.getApplication().getText(R.string.c_vp_out_of_create_limit))
            }
        }))
    }

    /**
     * Opens the keyword's url in the H5 page when tapped and draws the keyword in a fixed
     * highlight color.
     */
    internal class KeyWordUrlSpan(private val keyWordUrl: KeyWordUrl) : ColorClickableSpan() {

        override fun onClick(widget: View) {
            SoulRouter.instance().route("/H5/H5Activity").withString("url", UrlBuilder.build(keyWordUrl.url,null))
                    .withBoolean("isShare", false).navigate()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Set after the super call so this color replaces whatever the base span applied.
            ds.color = Color.parseColor("#25d4d0")
        }
    }
}
