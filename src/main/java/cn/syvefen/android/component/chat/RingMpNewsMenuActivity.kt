/*
 * Shows a settings screen for one chat partner, whose encrypted id comes from the intent, with
 * three switches: pin to top, hide messages and small talk. init reads the id, seeds each flag
 * from local storage or a server query, and wires click handlers. Each handler flips the in-memory
 * flag, redraws the icon through the matching update method and persists the change. Pinning posts
 * two EventBus events and updates MessagePrefs' saved list on a background executor. Hiding is
 * sent to the server, and loadHideSetting then reloads the server value and caches it in
 * ChatMKVUtil. Small talk flips only after the server confirms the save.
 */
package cn.syvefen.android.component.chat

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import cn.melvono.lib.ring_view.CommonNavigateBar
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.api.ChatUserApi
import cn.syvefen.android.component.chat.api.HunDanJunChatSwitchFetcher
import cn.syvefen.android.component.chat.api.IncreaseCoroutineApi
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState
import cn.syvefen.android.component.chat.bean.MPSettingBean
import cn.syvefen.imlib.IMManager
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.setVisible
import app.eventbus.EventBusHelper
import app.chat3.LabelBean
import app.chat3.StringFlagsBean
import app.http.HttpCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.MessagePrefs
import app.chat.list.ConversationMenuPresenter
import app.profile.UserSession
import task.NamedTask
import app.util2.CollectionUtils2

class RingMpNewsMenuActivity : BaseActivity<ConversationMenuPresenter>() {

    /**
     * Read from the intent extra "userIdEcpt"; when null, only the small-talk section gets wired.
     */
    private var userId: String? = null
    private var hideMsg = false
    private var smallTalkEnabled = false   // 小聊开关状态
    /**
     * Starts true but is replaced from the saved list in init whenever userId is non-null.
     */
    private var topped = true

    private fun initSmallTalk() {
        // 获取提示文本
        lifecycleScope.launchWhenCreated {
            // A null userId gives a null response, so the small-talk row stays hidden.
            val resp = userId?.let { HunDanJunChatSwitchFetcher.fetchHunDanJunChatSwitch(it) }
            if (resp?.showSwitch == true) {
                findViewById<ConstraintLayout>(R.id.set_small_talk).setVisible()
                findViewById<TextView>(R.id.small_talk_content).text = resp.switchTip
            }
        }
        // 获取开关状态
        lifecycleScope.launchWhenCreated {
            // This is the same switch key that the click handler saves under.
            smallTalkEnabled = IncreaseCoroutineApi.querySwitchStatus("hunDanJunChatSwitch")
            updateSmallTalkSwitch()
        }
        // 点击事件
        findViewById<ImageView>(R.id.small_talk_switch).setOnClickListener {
            lifecycleScope.launchWhenCreated {
                // The request carries the target state: "1" when currently off, "0" when currently
                // on.
                val reqParam = if (smallTalkEnabled) "0" else "1"
                val resp = IncreaseCoroutineApi.saveSwitchStatus2("hunDanJunChatSwitch", reqParam)
                // The flag and icon change only after a successful save, so a failed request
                // leaves the shown state as it was.
                if (resp) {
                    withContext(Dispatchers.Main) {
                        // 切换状态
                        smallTalkEnabled = !smallTalkEnabled
                        updateSmallTalkSwitch()
                    }
                }
            }
        }
    }

    /**
     * No presenter is used; bindEvent is empty as well.
     */
    override fun createPresenter(): ConversationMenuPresenter? {
        return null
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_ct_act_soul_mp_news_menu)
        userId = getIntent().getStringExtra("userIdEcpt");
        // Only this one hard-coded id shows the avatar row; the pin handler also checks it.
        if ("a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09" == userId) {
            findViewById<LinearLayout>(R.id.ll_hundan_avatar).setVisible()
        }

        val title = findViewById<CommonNavigateBar>(R.id.common_nav_bar)
        title.addLeftBackButton().setOnClickListener { finish() }

        // The pin and hide switches are set up only when an id was passed.
        userId?.let { toId ->

            topped = isUserTopped()
            updateToppedSwitch()
            findViewById<ImageView>(R.id.topped_switch).setOnClickListener {
                topped = !topped
                val event = LabelBean(userId)
                EventBusHelper.post(event)
                // True when the decrypted id is not an MP-bound user, according to
                // MpChatViewState.
                val topState = !MpChatViewState.isMpBoundUser(UserSession.decryptUserId(userId))
                EventBusHelper.post(StringFlagsBean(userId, topped, topState))
                updateToppedSwitch()
                // The prefs writes run off the main thread. An empty userId passes the let above,
                // so it is rejected here.
                LightExecutor.execute(object : NamedTask("chatTopped") {
                    override fun execute() {
                        if ("a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09" == userId) {
                            ChatMKVUtil.putBoolean(UserSession.getCurrentUserIdEcpt() + "chat_mp_news_topped", !topped)
                        }
                        if (TextUtils.isEmpty(userId)) {
                            return
                        }
                        val list = ArrayList<String>(1)
                        list.add(userId!!)
                        if (topped) {
                            MessagePrefs.addToSavedList(list)
                        } else {
                            MessagePrefs.removeFromSavedList(list)
                        }
                    }
                })
                // The tracked value is "关" while pinned and "开" otherwise.
                PlatformTrackRecorder.recordClick("souljun_top_click", "switch", if (topped) "关" else "开")
            }
            PlatformTrackRecorder.recordExposureWithPairs("souljun_top_show", "switch", if (topped) "关" else "开")

            // The key is current user id + "chat_mp_news_hide" + partner id. The cached value
            // shows at once, and loadHideSetting then refreshes it from the server.
            hideMsg =
                ChatMKVUtil.getBoolean(UserSession.getCurrentUserIdEcpt() + "chat_mp_news_hide" + userId)
            updateHideSwitch()
            loadHideSetting()
            findViewById<ImageView>(R.id.hide_switch).setOnClickListener {
                // The flip is optimistic: the icon changes before the request, and onNext reloads
                // the server value, which overwrites hideMsg.
                hideMsg = !hideMsg
                updateHideSwitch()
                ChatUserApi.updateHideMsg2(toId, hideMsg, object : HttpCallback<String?>() {
                    override fun onNext(data: String?) {
                        loadHideSetting()
                    }
                })
            }
        }
        initSmallTalk()
    }

    /**
     * 当前用户是否置顶了
     */
    private fun isUserTopped(): Boolean {
        // Returns true only when the saved list is non-empty and contains userId.
        val savedList = MessagePrefs.getSavedList()
        if (!CollectionUtils2.isEmpty(savedList)) {
            if (userId != null && savedList!!.contains(userId)) {
                return true
            }
        }
        return false
    }


    private fun updateHideSwitch() {
        if (!hideMsg) {
            findViewById<ImageView>(R.id.hide_switch).setImageResource(R.drawable.ic_setting_switch_off)
        } else {
            findViewById<ImageView>(R.id.hide_switch).setImageResource(R.drawable.ic_setting_switch_on)
        }
    }

    private fun updateSmallTalkSwitch() {
        if (smallTalkEnabled) {
            findViewById<ImageView>(R.id.small_talk_switch).setImageResource(R.drawable.ic_setting_switch_on)
        } else {
            findViewById<ImageView>(R.id.small_talk_switch).setImageResource(R.drawable.ic_setting_switch_off)
        }
    }

    private fun updateToppedSwitch() {
        if (topped) {
            findViewById<ImageView>(R.id.topped_switch).setImageResource(R.drawable.ic_setting_switch_on)
        } else {
            findViewById<ImageView>(R.id.topped_switch).setImageResource(R.drawable.ic_setting_switch_off)
        }
    }

    private fun loadHideSetting() {
        // A null userId is sent as an empty string.
        ChatUserApi.getMpSetting(userId ?: "", object : HttpCallback<MPSettingBean?>() {
            override fun onNext(data: MPSettingBean?) {
                // A null response or a null hideMsg counts as not hidden.
                hideMsg = data?.hideMsg == true
                IMManager.getInstance().getChatManager().getConversationByTo(UserSession.decryptUserId(userId ?: ""))
                // A true value is stored and a false one removes the key, so the cache holds the
                // key only while hiding is on.
                if (hideMsg) {
                                 ChatMKVUtil.putBoolean(
                                         UserSession.getCurrentUserIdEcpt() + "chat_mp_news_hide" + userId, hideMsg)
                         }  else {
                             ChatMKVUtil.remove(
                                         UserSession.getCurrentUserIdEcpt() + "chat_mp_news_hide" + userId)
                         }

                updateHideSwitch()
            }
        })
    }

    override fun bindEvent() {
    }

    companion object
}
