/*
 * Shows a centered, dimmed guide dialog that cannot be closed by touching outside it. It loads a
 * background image and wires a next button and a close button. The next button opens the KTV tools
 * web page for the room from the DataBus driver and the given matchId, then dismisses. With no
 * room id it does nothing, and with a null matchId it only dismisses. The close button is
 * debounced.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.view.Gravity
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import web.UrlBuilder

/**
 * KTV助手弹窗提示
 */
class KtvToolGuideDialog(private val dataBus: DataBus? = null, private val matchId: String? = null) :
    BaseKotlinDialogFragment() {

    companion object {

        fun createDialog(dataBus: DataBus?, matchId: String?) = KtvToolGuideDialog(dataBus, matchId)
    }

    override fun getLayoutId(): Int = R.layout.c_vp_ktv_tool_guide

    override fun dimAmount(): Float = 0.6f

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun windowMode(): Int {
        return 4
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        val bgImg: MateImageView = requireView().findViewById(R.id.bgImg)
        // If the context is already destroyed, neither the image nor the buttons are set up.
        if (GlideUtils.isContextDestroyed(bgImg.context)) {
            return
        }
        bgImg.loadUrl("https://img.assets.example/app-source-prod/app-1/97/ktv_tool_content_prompt.png")

        requireView().findViewById<TextView>(R.id.btnNext).setOnClickListener {
            val driver = getAlleTorDriver(dataBus)
            // Without a resolvable room id the click ends here and the dialog stays open.
            val roomId = driver?.let { it.roomId } ?: return@setOnClickListener

            // A null matchId skips the web page but still falls through to dismiss.
            matchId?.let {
                //进入K推助手
                val matchUrl = UrlBuilder.buildUrl(
                    Const.appBaseUrl + "chatroom-v3/#/ktv-tools",
                    mapOf(
                        "roomId" to roomId,
                        "matchId" to it,
                    )
                )
                ChatRoomRouter.openRouteUrl(matchUrl)
            }

            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.imgClose).also {
            // Inside this listener, it is the close ImageView captured by also, not the click
            // parameter.
            it.setOnClickListener { _ ->
                val currentTimeMillis = System.currentTimeMillis()
                // Dismisses only if more than 800ms have passed since the last accepted click,
                // unless the view implements Checkable, which bypasses the debounce.
                if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                    it.setLastClickTime(currentTimeMillis)
                    dismiss()
                }
            }
        }

    }

}
