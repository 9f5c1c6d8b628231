package cn.syvefen.android.miniprogram.game

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import cn.syvefen.android.h5.R
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.core.constant.SharePlatform
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The open-platform share board of a mini program (game) page: a bottom sheet offering to share the
 * program to a chat friend or to the square. The listener hears the choice; the board then closes.
 * shareCode is the sharer's open id for the program (its "openId" extra), put into shared links.
 */
class OpenPlatformShareBoard(private val activity: Activity, appProperty: AppProperty?) {

    fun interface OnPlatformClickListener {
        fun onClick(view: View, platform: SharePlatform)
    }

    companion object {
        @JvmStatic
        var shareCode: String? = null
    }

    private var listener: OnPlatformClickListener? = null
    private var dialog: BottomSheetDialog? = null

    init {
        shareCode = appProperty?.ext?.get("openId")
    }

    fun setPlatformClickListener(listener: OnPlatformClickListener?) {
        this.listener = listener
    }

    fun show() {
        if (activity.isFinishing) return
        val content = LayoutInflater.from(activity).inflate(R.layout.c_mp_open_platform_share_board, null)
        val sheet = BottomSheetDialog(activity)
        sheet.setContentView(content)
        content.findViewById<View>(R.id.share_souler).setOnClickListener { choose(it, SharePlatform.SOULER) }
        content.findViewById<View>(R.id.share_square).setOnClickListener { choose(it, SharePlatform.SQUARE) }
        content.findViewById<View>(R.id.share_cancel).setOnClickListener { sheet.dismiss() }
        dialog = sheet
        sheet.show()
    }

    private fun choose(view: View, platform: SharePlatform) {
        listener?.onClick(view, platform)
        dialog?.dismiss()
    }

    fun destroy() {
        dialog?.dismiss()
        dialog = null
        listener = null
    }
}
