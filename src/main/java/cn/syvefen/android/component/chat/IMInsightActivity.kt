/*
 * Debug screen that reads message and conversation counts from ChatDbManager and sends batches of
 * test text messages between two typed user ids. initView starts six background reads through
 * runAndReturnOnMain. Their subscriptions stay in disposables until finish disposes them. A send
 * goes from readInputsAndSend to sendMessages, which works out a start time and spacing. It then
 * hands a SendMessageTask to LightExecutor's IO pool, which sends the messages, posts progress
 * back to this activity's views and re-enables the time button at the end. Other buttons open two
 * chat pages with a fixed encoded id, or a date-time picker that fills the custom time field.
 */
package cn.syvefen.android.component.chat

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.utils.ChatMessageSender
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.database.ChatDbManager
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router

import com.walid.rxretrofit.obserable.RxSchedulers

import task.NamedTask

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import app.info.DebugUtil

import java.text.ParsePosition
import java.text.SimpleDateFormat

@Router(path = "chat/imInsight")
class IMInsightActivity : BaseKotlinActivity() {
    override fun getLayoutId() = R.layout.c_ct_act_im_insight

    override fun initView() {
        // Each count is read inside the Rx chain rather than inline, and its result fills its own
        // labelled TextView once it arrives.
        runAndReturnOnMain({ ChatDbManager.getInstance().allSessions.size }) {
            findViewById<TextView>(R.id.c_ct_im_conversation_count).text = "消息对话框总数：$it"
        }
        runAndReturnOnMain({ ChatDbManager.getInstance().singleSessions.size }) {
            findViewById<TextView>(R.id.c_ct_im_conversation_single_count).text = "私聊对话框总数：$it"
        }
        runAndReturnOnMain({ ChatDbManager.getInstance().groupSessions.size }) {
            findViewById<TextView>(R.id.c_ct_im_conversation_group_count).text = "群聊对话框总数：$it"
        }
        runAndReturnOnMain({ ChatDbManager.getInstance().totalCount }) {
            findViewById<TextView>(R.id.c_ct_im_msg_count).text = "消息总数：$it"
        }
        runAndReturnOnMain({ ChatDbManager.getInstance().chatMsgCount }) {
            findViewById<TextView>(R.id.c_ct_im_msg_single_count).text = "私聊消息总数：$it"
        }
        runAndReturnOnMain({ ChatDbManager.getInstance().groupMsgCount }) {
            findViewById<TextView>(R.id.c_ct_im_msg_group_count).text = "群聊消息总数：$it"
        }

        findViewById<Button>(R.id.c_ct_im_msg_send_msg).setOnClickListener(this::onSendMessageClick)
        findViewById<Button>(R.id.c_ct_im_msg_go_chat).setOnClickListener(this::onGoChatClick)
        findViewById<Button>(R.id.c_ct_im_msg_go_receptionist_chat).setOnClickListener(this::onGoReceptionistChatClick)
        findViewById<Button>(R.id.c_ct_im_msg_custom_set_time).setOnClickListener(this::onSetTimeClick)
    }

    /**
     * Filled by every runAndReturnOnMain call and emptied of live work only in finish.
     */
    private val disposables = hashSetOf<Disposable>()

    @SuppressLint("AutoDispose")
    private fun <T> runAndReturnOnMain(getBlock: () -> T, returnBlock: (T) -> Unit) {
        val disposable = Observable.just(true).map { getBlock.invoke() }
            .compose(RxSchedulers.observableToMain()).subscribe {
                returnBlock.invoke(it)
            }
        disposables.add(disposable)
    }

    override fun finish() {
        super.finish()
        // Disposing here stops count reads that are still pending from writing into this
        // activity's views after it has been asked to close.
        disposables.forEach {
            it.dispose()
        }
    }


    private fun onSendMessageClick(view: View) {
        readInputsAndSend()
    }

    private fun onGoChatClick(view: View) {
        SoulRouter.instance().build("/chat/conversationActivity").withString("userIdEcpt", "eHJ4c2M4eVF1MDNWVlgvZUh1NEExdz09").navigate()
    }

    private fun onGoReceptionistChatClick(view: View) {
        SoulRouter.instance().build("/chat/receptionistChatPage").withString("tuidEcpt", "eHJ4c2M4eVF1MDNWVlgvZUh1NEExdz09").navigate()
    }

    /**
     * The button stays disabled until SendMessageTask.onSendFinished turns it back on, so the
     * picker opens once per send.
     */
    private fun onSetTimeClick(view: View) {
        findViewById<Button>(R.id.c_ct_im_msg_custom_set_time).isEnabled = false
        findViewById<EditText>(R.id.c_ct_im_msg_custom_time).ensureVisible()
        DateTimeDialog().showDateTimeDialog(view.context, findViewById<EditText>(R.id.c_ct_im_msg_custom_time))
    }

    /**
     * Keeps a reference to the activity so it can post progress and completion onto the UI thread
     * from the IO pool.
     */
    class SendMessageTask(
            private val count: Int, private val interval: Float, private val baseTime: Long,
            private val senderUid: String, private val receiverUid: String,
            private val activity: IMInsightActivity, private val startMillis: Long) : NamedTask("sendMessageTest") {

        override fun execute() {
            // Thread.sleep(50) paces the sends at roughly one every 50 ms, whatever spacing the
            // timestamps get.
            for (i in 0..count) {
                var base = 0L
                // Backdate each message when a custom start time spreads them out
                if (interval > 50f) {
                    // Example: baseTime 10 minutes back and count 100 give an interval of 6000, so
                    // message 3 gets baseTime + 18000. When interval stays at its default 50, base
                    // stays 0.
                    base = baseTime + (interval * i).toLong()
                }
                ChatMessageSender.sendTextMessageWithTime("audo send message by android: $i", senderUid, receiverUid, base, base)
                Thread.sleep(50)
                // Progress is posted only at i = 0, 30, 60 and so on. sentIndex fixes the value of
                // i that the UI-thread lambda shows.
                if (i % 30 == 0) {
                    activity.findViewById<TextView>(R.id.c_ct_im_msg_has_send_count).apply {
                        val sentIndex = i
                        activity.runOnUiThread { updateSentCount(activity, sentIndex) }
                    }
                }
            }
            // Sent once after the loop, rather than per message, so conversation listeners refresh
            // a single time.
            IMManager.getInstance().chatManager.notifyConversationChanged(null)
            activity.findViewById<TextView>(R.id.c_ct_im_msg_has_send_count).apply {
                activity.runOnUiThread { onSendFinished(activity, count) }
            }

            // startMillis is taken in sendMessages before scheduling, so the logged time includes
            // any wait in the executor queue.
            DebugUtil.logDebug(String.format("发送:%d条消息耗时:%dms", count, System.currentTimeMillis() - startMillis))
        }

        private fun onSendFinished(activity: IMInsightActivity, count: Int) {
            ToastPresenter.showString("消息发送完成")
            activity.findViewById<Button>(R.id.c_ct_im_msg_custom_set_time).isEnabled = true
            activity.findViewById<TextView>(R.id.c_ct_im_msg_has_send_count).text = String.format("已发送%d条消息", count)
        }

        private fun updateSentCount(activity: IMInsightActivity, count: Int) {
            activity.findViewById<TextView>(R.id.c_ct_im_msg_has_send_count).text = String.format("已发送%d条消息", count)
        }

    }

    /**
     * baseTime defaults to now. A typed time replaces it, and if parsing fails the null from parse
     * falls back to now.
     */
    private fun sendMessages(timeText: String, count: Int, senderUid: String, receiverUid: String) {
        var baseTime = System.currentTimeMillis()
        val startMillis = System.currentTimeMillis()
        if (!TextUtils.isEmpty(timeText)) {
            baseTime = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(timeText, ParsePosition(0))?.time ?: baseTime
        }

        var interval = 50f

        // Spread the messages evenly between the chosen time and now
        val elapsed = System.currentTimeMillis() - baseTime
        // Spacing applies only when the chosen time is more than a minute back. Example: elapsed
        // 90500 and count 4 gives 90500 / 4 = 22625 by Long division before toFloat.
        if (elapsed > 60_000 && count > 0) {
            interval = (elapsed / count).toFloat()
        }

        ToastPresenter.showString("开始发送")

        LightExecutor.executeIo(SendMessageTask(count, interval, baseTime, senderUid, receiverUid, this, startMillis))
    }

    /**
     * The receiver uid must be non-empty, but the sender uid may be empty. An empty count becomes
     * 1, and any text that fails toInt also falls back to 1.
     */
    private fun readInputsAndSend() {
        val senderUid = findViewById<EditText>(R.id.c_ct_im_msg_sender_uid).text.toString()
        val receiverUid = findViewById<EditText>(R.id.c_ct_im_msg_receiver_uid).text.toString()
        var countTex = findViewById<EditText>(R.id.c_ct_im_send_msg_count).text.toString()
        val timeText = findViewById<EditText>(R.id.c_ct_im_msg_custom_time).text.toString()
        if (TextUtils.isEmpty(receiverUid)) {
            ToastPresenter.showString("请检查你的接收方uid")
            return
        }

        if (TextUtils.isEmpty(countTex)) {
            countTex = "1"
        }

        val count = try {
            countTex.toInt()
        } catch (e: Throwable) {
            e.printStackTrace()
            1
        }
        sendMessages(timeText, count, senderUid, receiverUid)
    }
}
