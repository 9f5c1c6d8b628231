/*
 * Fetches the scene config for the new-user task. Each result whose positionDetailCode matches is
 * recorded as an exposure and shown as a dialog on the top activity. The dialog has a rounded
 * image, a title, a message, one primary button and a close control at the bottom. A click
 * dismisses the dialog, opens the first button's jumpUrl if there is one, and records the click.
 * No action is taken on a request error.
 */
package cn.syvefen.android.component.chat.helper

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.lib_dialog.base.ClosePos
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.utils.SceneType
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.syvefen.lib.utils.ext.nullToEmpty
import cn.cynevel.android.component.SoulRouter
import app.emoji.DensityUtils
import app.feedback.FeedbackReporter
import com.bumptech.glide.Glide
import com.walid.rxretrofit.HttpSubscriber
import scene.api.SceneConfigs
import transform.RoundedCornersTransform
import kotlin.jvm.JvmStatic

object SceneDialogHelper {
    @JvmStatic
    fun fetchNewUserTask() {
        SceneConfigs.subscribeSceneConfig(
            SceneType.CHAT_MATCH_NEW_USER_TASK.sceneCode,
            object : HttpSubscriber<kotlin.collections.List<SceneResult>>() {
                override fun success(sceneResults: kotlin.collections.List<SceneResult>?) {
                    if (sceneResults.isNotNullOrEmpty()) {
                        // Every matching result is tracked and gets its own dialog, so two matches
                        // show two dialogs.
                        sceneResults?.forEach {
                            val sceneType = SceneType.CHAT_MATCH_NEW_USER_TASK
                            if (sceneType.positionDetailCode == it.positionDetailCode) {
                                // Exposure is recorded before the dialog is built, so it is
                                // counted even when showNewUserTaskDialog returns early.
                                FeedbackReporter.trackReachStrategyExpose(sceneType.positionDetailCode, sceneType.sceneCode)
                                showNewUserTaskDialog(it)
                            }
                        }
                    }
                }

                override fun error(code: Int, message: String) {
                }
            })
    }

    private fun showNewUserTaskDialog(result: SceneResult) {
        // No top activity means nothing is shown.
        val activity = AppListenerHelper.getTopActivity() ?: return
        val configBuilder = DialogConfigBuilder()
        // The fragment is created before the builder is filled in so the button lambda can capture
        // it and dismiss it later.
        val dialogFragment = RingDialogFragment.newInstance(configBuilder)

        //build界面
        configBuilder
            .addCustomImage(DensityUtils.dpToPx(295F), DensityUtils.dpToPx(190F)) { imageView: ImageView ->
                Glide.with(activity).load(result.showImage).transform(RoundedCornersTransform(16, true, true, false, false)).into(imageView)
            }
            .setElementMargins(0, 16)
            .addTitle(result.title.nullToEmpty())
            .setElementMargins(0, 12)
            .addMessage(result.content.nullToEmpty())
            .setElementMargins(0, 24)
            .addPrimaryButton(result.buttonList?.get(0)?.buttonMessage.nullToEmpty()) { view -> onDialogButtonClick(dialogFragment, result, activity, view) }
            .setElementMargins(0, 24)
            .setClosePos(ClosePos.BOTTOM)

        //show dialog
        if (activity is FragmentActivity) {
            dialogFragment.show(activity.supportFragmentManager, "")
        }
    }

    private fun onDialogButtonClick(dialogFragment: RingDialogFragment, result: SceneResult, activity: Activity, view: View?) {
        // The dialog is dismissed before navigation, so it does not stay over the new screen.
        dialogFragment.dismiss()
        val buttonList = result.buttonList
        if (buttonList != null) {
            // Only the first button is read, matching the single primary button added in the
            // dialog.
            val buttonVo = buttonList[0]
            if (buttonVo != null) {
                val jumpUrl = buttonVo.jumpUrl
                if (jumpUrl != null) {
                    SoulRouter.instance().build(jumpUrl).navigate(activity)
                }
            }
        }
        val sceneType = SceneType.CHAT_MATCH_NEW_USER_TASK
        // The click is recorded even when there is no jumpUrl and no navigation happens.
        FeedbackReporter.trackReachStrategyClick(sceneType.positionDetailCode, sceneType.sceneCode)
    }
}
