/*
 * Builds and shows the chat room's dialogs and turns levels and timestamps into display text.
 * Every entry point checks that its activity is not finishing before showing; that activity is
 * either passed in or is the current top one. The two-button dialog sends both clicks through
 * onDlgWithTitleClick, which maps the left button to 1 and the right to 2 for a DlgClickListener
 * such as CallbackDlgClickListener. The other dialogs use CommonGuideDialog with a callback that
 * fills in text and click handlers.
 */
package cn.syvefen.cpnt_welnelor.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.rxutil.RxUtils2
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.cpnt_welnelor.ChatRoomModule
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.callback.ICommonBtnCallBack
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

object RoomDialogUtil {
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Shows nothing without a top activity that is still alive. Any exception from building or
     * showing the dialog is caught here, so the caller never sees it.
     */
    private fun showInvalidRoomDialog(title: String, content: String,b: Boolean?) {
        try {
            val topActivity = AppListenerHelper.getTopActivity()?:return
            if(topActivity.isFinishing || topActivity.isDestroyed)
                return
            val newDialog = CommonGuideDialog(topActivity, R.layout.c_vp_dialog_close_invalid_room)
            newDialog.setBgTransparent()
            newDialog.setConfig(
                { dialog -> fillInvalidRoomDialog(title, content,dialog) },
                false
            )
            newDialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * The layout must contain tv_title, tv_content and tv_confirm_invite. Confirming only closes
     * the dialog and reports nothing back.
     */
    private fun fillInvalidRoomDialog(title: String, content: String, dialog: Dialog) {
        val tvTitle: TextView = dialog.findViewById(R.id.tv_title)
        val tvContent: TextView = dialog.findViewById(R.id.tv_content)

        tvTitle.text = title
        tvContent.text = content

        dialog.findViewById<View>(R.id.tv_confirm_invite).setOnClickListener { v: View ->
            dismissInvalidRoomDialog(
                dialog,
                v
            )
        }
    }

    private fun dismissInvalidRoomDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * which is 1 for the left button and 2 for the right; the dialog is passed along so the
     * listener can dismiss it.
     */
    interface DlgClickListener {
        fun onClick(which: Int, dialog: Dialog?)
    }

    /**
     * This method never dismisses the dialog, and the dialog is not cancelable, so the listener
     * must close it.
     */
    private fun onDlgWithTitleClick(clickListener: DlgClickListener, dialog: Dialog?, v: View) {
        when (v.id) {
            R.id.dlg_with_title_left -> clickListener.onClick(1, dialog)
            R.id.dlg_with_title_right -> clickListener.onClick(2, dialog)
        }
    }

    /**
     * Returns the end date while at least one full day (86,400,000 ms) remains, and otherwise an
     * hours-left text. Example: 90,000,000 ms left gives days 1 and the formatted date; 18,000,000
     * ms gives days 0, hours 5 and the five-hours text. Less than an hour, or an end time already
     * passed, gives the expiring-soon text, because hours is then 0 or negative.
     */
    fun getValidityText(endDataTime:Long, nowDateTime:Long):String?{
        val endDate = Date(endDataTime)
        val nowDate = Date(nowDateTime)
        val diff = endDate.time - nowDate.time
        val days = diff / (24 * 3600 * 1000)
        val hours = diff % (24 * 3600 * 1000) / (60 * 60 * 1000)
        val minutes = diff % (60 * 60 * 1000) / (60 * 1000)
        val seconds = diff % (60 * 1000) / 1000
        return if(days>0){
            "有效期"+dateFormat.format(Date(endDataTime))
        }else{
            if(hours<1){
                "即将过期"
            }else{
                "${hours}小时后过期"
            }

        }

    }

    /**
     * Levels 0 and 1 share the first name; level 5 and any value outside 0..5, including
     * negatives, get the fifth.
     */
    fun getLuckBagName(luckyLevel:Int):String{
        return when(luckyLevel){
            0,1 -> ChatRoomModule.getApplication().getString(R.string.c_vp_luck_bag1)
            2 -> ChatRoomModule.getApplication().getString(R.string.c_vp_luck_bag2)
            3 -> ChatRoomModule.getApplication().getString(R.string.c_vp_luck_bag3)
            4 -> ChatRoomModule.getApplication().getString(R.string.c_vp_luck_bag4)
            5 -> ChatRoomModule.getApplication().getString(R.string.c_vp_luck_bag5)
            else -> ChatRoomModule.getApplication().getString(R.string.c_vp_luck_bag5)
        }
    }


    /**
     * Levels 0 and 1 return the challenge-start text instead of a step tip; 5 and any out-of-range
     * level return the fifth tip.
     */
    fun getRewardStepTip(level:Int):String{
        return when(level){
            0 ,1 -> ChatRoomModule.getApplication().getString(R.string.c_vp_hot_challenge_start)
            2 -> ChatRoomModule.getApplication().getString(R.string.c_vp_reward_step_tip2)
            3 -> ChatRoomModule.getApplication().getString(R.string.c_vp_reward_step_tip3)
            4 -> ChatRoomModule.getApplication().getString(R.string.c_vp_reward_step_tip4)
            5 -> ChatRoomModule.getApplication().getString(R.string.c_vp_reward_step_tip5)
            else ->  ChatRoomModule.getApplication().getString(R.string.c_vp_reward_step_tip5)
        }
    }

    /**
     * Same mapping as getLuckBagName: 0 and 1 share the first tip, and out-of-range levels get the
     * fifth.
     */
    fun getRewardTip(luckyLevel:Int):String{
        return when(luckyLevel){
            0,1 -> ChatRoomModule.getApplication().getString(R.string.c_vp_reward_tip1)
            2 -> ChatRoomModule.getApplication().getString(R.string.c_vp_reward_tip2)
            3 -> ChatRoomModule.getApplication().getString(R.string.c_vp_reward_tip3)
            4 -> ChatRoomModule.getApplication().getString(R.string.c_vp_reward_tip4)
            5 -> ChatRoomModule.getApplication().getString(R.string.c_vp_reward_tip5)
            else ->  ChatRoomModule.getApplication().getString(R.string.c_vp_reward_tip5)
        }
    }

    /**
     * Shows the dialog on the main thread after 1500 ms, so the top activity is chosen when the
     * delay ends rather than at this call.
     */
    fun showInvalidRoomDialogDelayed(title: String, content: String) {
        RxUtils2.runDelayedOnMain(
            { b -> showInvalidRoomDialog(title, content,b) },
            1500,
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * A null, destroyed or finishing activity means no dialog and no callback. Otherwise either
     * button dismisses the dialog before calling cancelClick (left) or sureClick (right).
     */
    fun showConfirmDialog(
        activity: Activity?,
        title: String,
        tip: String,
        left: String,
        right: String,
        back: ICommonBtnCallBack?
    ) {
        if (activity == null || activity.isDestroyed) {
            return
        }
        if (activity.isFinishing) {
            return
        }
        createWithTitleDialog(
            activity, title, tip,
            left, right, CallbackDlgClickListener(back)
        )
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps cannot close it. Returns the
     * shown dialog, or null without showing it if the activity is already finishing.
     */
    fun createWithTitleDialog(
        context: Activity, title: String?,
        msg: String?, left: String?, right: String?,
        clickListener: DlgClickListener
    ): Dialog? {
        val dlg = Dialog(context, R.style.ThemeDialog)
        val root: View = LayoutInflater.from(context).inflate(R.layout.c_vp_dlg_with_title_pro, null)
        val titleTV: TextView = root.findViewById(R.id.dlg_with_title_title)
        val msgTV: TextView = root.findViewById(R.id.dlg_with_title_msg)
        val leftTV = root.findViewById<TextView>(R.id.dlg_with_title_left)
        val rightTV = root.findViewById<TextView>(R.id.dlg_with_title_right)
        titleTV.text = title
        msgTV.text = msg
        leftTV.text = left
        rightTV.text = right
        val click = View.OnClickListener { v -> onDlgWithTitleClick(clickListener, dlg, v) }
        leftTV.setOnClickListener(click)
        rightTV.setOnClickListener(click)
        dlg.setContentView(root)
        dlg.setCancelable(false)
        return if (context.isFinishing) {
            null
        } else {
            dlg.show()
            dlg
        }
    }

    /**
     *  房间加强提示
     */
    fun showResetTopicWarn(title: String, content: String,function: (()->Unit)?) {
        // Without a live top activity nothing is shown and the function never runs. Unlike in
        // showInvalidRoomDialog, exceptions here are not caught.
        val topActivity = AppListenerHelper.getTopActivity()?:return
        if(topActivity.isFinishing || topActivity.isDestroyed)
            return
        val newDialog = CommonGuideDialog(topActivity, R.layout.c_vp_dialog_reset_room_topic_warn)
        newDialog.setBgTransparent()
        newDialog.setConfig(
            { dialog -> fillResetTopicDialog(content, function,dialog) },
            false
        )
        newDialog.show()

    }

    /**
     * Empty content keeps the layout's own tv_content text. The later button only closes the
     * dialog; the update button closes it, then runs the function if one was given.
     */
    private fun fillResetTopicDialog(content: String,function: (()->Unit)?,dialog: Dialog){
        val tvContent: TextView = dialog.findViewById(R.id.tv_content)
        if(!TextUtils.isEmpty(content))
            tvContent.text = content
        dialog.findViewById<View>(R.id.tvLater).setOnClickListener {view ->
            dismissResetTopicDialog(dialog, view) }
        dialog.findViewById<View>(R.id.tvUpdate).setOnClickListener {view ->
            onResetTopicUpdateClick(dialog, function, view) }
    }

    private fun dismissResetTopicDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun onResetTopicUpdateClick(dialog: Dialog, function: (() -> Unit)?, view: View) {
        dialog.dismiss()
        function?.invoke()
    }

}
