/*
 * Single row of an account list, showing avatar, signature and a status line for one account. bind
 * stores the account and disabled flag, then applies the mode. The status line shows an
 * expired-login message when the account has no token, hides when there is no push text, and
 * otherwise shows that text with a red dot. Mode 1 (display) reports row taps, while mode 2
 * (manage) exposes a delete button that reports deletion.
 */
package cn.syvefen.android.component.home.user.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.profile.UserSession
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.AccountPushHelper
import cn.syvefen.android.component.home.R
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.ensureVisible

/**
 * 用户账号列表单项View
 *
 */
class RingUserAccountItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    // 1: 展示模式, 2: 管理模式
    @DisplayMode
    private var displayMode = 1

    /**
     * In mode 1 this blocks row clicks and shows the selected icon.
     */
    private var disabled = false
    /**
     * Null until bind runs; both click handlers do nothing while it is null.
     */
    private var user: Mine? = null

    private var avatarView: RingAvatarView? = null
    private var nickView: TextView? = null
    private var descView: TextView? = null
    private var selectedIconView: ImageView? = null
    private var deleteView: TextView? = null

    /**
     * Receives the bound account on row taps and delete taps.
     */
    var mOnUserAccountItemClickListener: OnUserAccountClickListener? = null

    /**
     * Marker only: it checks nothing, so any Int is accepted.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class DisplayMode

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL

        inflate(context, R.layout.c_usr_item_soul_user_account_view, this)
        avatarView = findViewById(R.id.iv_avatar)
        nickView = findViewById(R.id.tv_nick)
        descView = findViewById(R.id.tv_desc)
        selectedIconView = findViewById(R.id.iv_selected)
        deleteView = findViewById(R.id.tv_delete)
        setOnClickListener {
            this.onItemClick(it)
        }
        deleteView?.setOnClickListener {
            this.onDeleteClick(it)
        }
    }

    /**
     * A click is reported only when all three hold: mode 1, not disabled, and an account is bound.
     */
    private fun onItemClick(view: View) {
        if (displayMode == 1 && !disabled) {
            user?.let { mOnUserAccountItemClickListener?.onUserAccountClick(it) }
        }
    }

    /**
     * Does not check the mode itself; the delete view is visible only in mode 2.
     */
    private fun onDeleteClick(view: View) {
        user?.let { mOnUserAccountItemClickListener?.onUserAccountDelete(it) }
    }

    /**
     * The fields are set before updateDisplayMode so that later clicks see the new disabled flag
     * and account.
     */
    fun bind(@DisplayMode displayMode: Int, disabled: Boolean, user: Mine) {
        this.disabled = disabled
        this.user = user
        updateDisplayMode(displayMode, disabled)
        avatarView?.let { HeadHelper.loadAvatarWithFlag(it, user.avatarName, user.avatarBgColor) }
        nickView?.text = user.signature
        descView?.let {
            val token = UserSession.getTokenForUser(user.userIdEcpt)
            if (TextUtils.isEmpty(token)) {
                // The text is set and made visible, and any red dot left by an earlier bind of
                // this view is cleared.
                it.text = "登录已过期，请重新登录"
                it.ensureVisible()
                it.setCompoundDrawables(null, null, null, null)
            } else {
                // 更新推送消息文案
                val messageCount = AccountPushHelper().getPushText(user.userIdEcpt)
                // No push text hides the line completely.
                if (TextUtils.isEmpty(messageCount)) {
                    it.visibility = View.GONE
                } else {
                    val redDot = ResourcesCompat.getDrawable(resources, R.drawable.c_usr_shape_user_account_red_dot, null)
                    // setCompoundDrawables draws using the drawable's bounds, so they are set to
                    // its minimum size first.
                    redDot?.setBounds(0, 0, redDot.minimumWidth, redDot.minimumHeight)
                    it.setCompoundDrawables(redDot, null, null, null)
                    it.visibility = View.VISIBLE
                    // 设置消息文案
                    it.text = messageCount
                }
            }
        }
    }

    /**
     * 更新显示模式
     */
    fun updateDisplayMode(@DisplayMode displayMode: Int, disabled: Boolean) {
        // The mode is stored for every value, but only 1 and 2 change visibility.
        this.displayMode = displayMode
        if (displayMode == 1) {
            selectedIconView?.visibility = if (disabled) View.VISIBLE else View.GONE
            deleteView?.visibility = View.GONE
        } else if (displayMode == 2) {
            deleteView?.visibility = View.VISIBLE
            selectedIconView?.visibility = View.GONE
        }
    }

    interface OnUserAccountClickListener {
        fun onUserAccountClick(mine: Mine)
        fun onUserAccountDelete(mine: Mine)
    }
}
