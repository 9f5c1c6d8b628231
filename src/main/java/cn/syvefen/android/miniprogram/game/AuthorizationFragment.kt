/*
 * Bottom-sheet dialog asking the user to grant a mini-program either basic profile access or
 * real-name and adult status. initView reads the type, app name and icon from the arguments, fills
 * the header and permission text, and wires deny and agree buttons that both dismiss the sheet.
 * Because onDismiss fires for both choices, a listener set through onFragmentDismissListener can
 * check agreeAuth to tell them apart. An info icon reveals an overlay whose web view shows the
 * agreement page for the current SMPManager.env.
 */
package cn.syvefen.android.miniprogram.game

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetDialogFragment
import cn.syvefen.android.miniprogram.R
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.miniprogram.api.Env
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.singleClick

import com.bumptech.glide.Glide
import com.walid.jsbridge.BridgeWebView

import web.UrlBuilder

import app.profile.UserSession

import app.util2.DisplayUtils

class AuthorizationFragment : BaseBottomSheetDialogFragment() {
    companion object {
        const val TYPE_BASIC = "basic" // 基础授权
        const val TYPE_AUTH = "auth"
    }

    /**
     * Becomes true only when the agree button is tapped; any other dismissal leaves it false.
     */
    var agreeAuth: Boolean = false
    private var onDismissListener: (() -> Unit)? = null

    override val layoutId: Int get() {
        return R.layout.frg_authorization
    }

    override val dialogWidth: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override val dialogHeight: Int get() {
        // The height is a fixed share of the screen: on a 2400 px tall screen, 2400 / 2.4 gives
        // 1000 px.
        return (DisplayUtils.getScreenHeight().toDouble() / 2.4f).toInt()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        val view = mRootView as View

        // If arguments are missing, type is null, which selects the unknown-request text and skips
        // the user card.
        val type = arguments?.getString("type")
        val appName = arguments?.getString("appName", "")
        val avatar = arguments?.getString("icon", "")
        // Only basic authorization inflates the user card into the center container, showing the
        // current user's avatar and signature.
        if (TYPE_BASIC == type) {
            LayoutInflater.from(activity)
                .inflate(R.layout.include_auth_content, view.findViewById<RelativeLayout>(R.id.auth_center_content), true)
            HeadHelper.loadNamedAvatarLegacy(
                UserSession.getCurrentUser().avatarName,
                UserSession.getCurrentUser().avatarBgColor,
                view.findViewById<AppCompatImageView>(R.id.auth_content_avatar)
            )
            view.findViewById<TextView>(R.id.auth_content_userName).text =
                UserSession.getCurrentUser().signature
        }
        view.findViewById<TextView>(R.id.tv_auth_sheet_content).setText(
            when (type) {
                TYPE_BASIC -> "获取你的昵称、头像、地区及性别"
                TYPE_AUTH -> "获取你是否实名及成年信息"
                else -> "未知请求"
            }
        )
        view.findViewById<TextView>(R.id.auth_app_name).setText(appName)
        Glide.with(this)
            .load(avatar)
            .into(view.findViewById<AppCompatImageView>(R.id.auth_avatar))
        view.findViewById<TextView>(R.id.btn_auth_deny).singleClick(500) {
            dismissAllowingStateLoss()
        }
        // agreeAuth is set before dismissing, so it already holds true when onDismiss runs the
        // listener.
        view.findViewById<TextView>(R.id.btn_auth_agree).singleClick(500) {
            agreeAuth = true
            dismissAllowingStateLoss()
        }
        // The statement overlay is toggled in place; its page is loaded when the sheet opens, not
        // when the icon is tapped.
        view.findViewById<TextView>(R.id.auth_info_icon).singleClick(500) {
            view.findViewById<ConstraintLayout>(R.id.auth_statement_layout).ensureVisible()
        }
        view.findViewById<AppCompatImageView>(R.id.auth_statement_back).singleClick(500) {
            view.findViewById<ConstraintLayout>(R.id.auth_statement_layout).ensureGone()
        }
        view.findViewById<BridgeWebView>(R.id.auth_statement_content).apply {
            initWebView()
            loadUrl(
                UrlBuilder.build(
                    when (SMPManager.env) {
                        Env.QA -> "http://test.platform.example/webview/#/open-platform/mini-game-agreement"
                        Env.PROD -> "https://app.platform.example/webview/#/open-platform/mini-game-agreement"
                        else -> "http://pre.platform.example/webview/#/open-platform/mini-game-agreement"
                    }, null
                )
            )
        }
    }

    override val backgroundColorResId: Int get() {
        return R.color.color_s_00
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    fun onFragmentDismissListener(action: () -> Unit) {
        // Only one listener is kept, so a later call replaces the earlier one.
        onDismissListener = action
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
