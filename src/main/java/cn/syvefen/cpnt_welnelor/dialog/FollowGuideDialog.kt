/*
 * Shows a bottom-anchored popup that invites the user to follow the room host, built from a string
 * map holding host and own user JSON plus the title text. onViewCreated binds the layout, and
 * onBeforeShow wires the clicks, parses both users, loads their avatars and colours the title.
 * onShowing logs an exposure and schedules an automatic dismiss. A follow tap calls the follow API
 * for the parsed host on an IO thread and handles the result on the main thread, and every outcome
 * ends in dismiss, which also cancels the pending timer.
 */
package cn.syvefen.cpnt_welnelor.dialog

import app.analytics.ChatRoomAnalytics
import app.profile.UserSession
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.Checkable
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.user.IUserApi
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.SimpleUserInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpFollowGuideLayoutBinding
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.uber.autodispose.AutoDispose
import com.walid.rxretrofit.HttpSubscriber
import app.im3.JsonUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.uber.autodispose.android.ViewScopeProvider

class FollowGuideDialog(
    private var dataBus: DataBus?,
    context: Context?,
    private val hashMap: java.util.HashMap<String, String>
) : BasePopupWindow(context) {
    /**
     * Null until onViewCreated binds the content view; the safe calls made before then do nothing.
     */
    private var binding: CVpFollowGuideLayoutBinding? = null

    /**
     * The host parsed in onBeforeShow; followUser sends its id, so a follow tap relies on that
     * parse having run.
     */
    private var userInfo:SimpleUserInfo? = null

    /**
     * Main-thread handler used only for the auto-dismiss timer.
     */
    private val handler = Handler(Looper.getMainLooper())


    override fun onBeforeShow(): Boolean {
        bindClickListeners()
        popupWindow.isOutsideTouchable = true


        setPopupGravity(Gravity.BOTTOM)
        setOutSideTouchable(true)
        userInfo = JsonUtils.fromJson2(hashMap["hostUserInfoDTO"], SimpleUserInfo::class.java)
        HeadHelper.loadAvatarWithFlag(binding?.ownerAvatar,userInfo?.avatarName,userInfo?.avatarBgColor)
        val myUserInfo = JsonUtils.fromJson2(hashMap["myUserInfoDTO"], SimpleUserInfo::class.java)
        HeadHelper.loadAvatarWithFlag(binding?.myAvatar,myUserInfo?.avatarName,myUserInfo?.avatarBgColor)
        binding?.title?.text = hashMap["content"]
        if (RingSettings.isNightMode()){
            binding?.title?.setTextColor(Color.WHITE)
        }else{
            // Dark text in day mode, white in night mode.
            binding?.title?.setTextColor(Color.parseColor("#282828"))
        }
        return super.onBeforeShow()
    }

    private fun bindClickListeners() {
        // ignore taps within 800 ms of the previous one; checkable views always pass
        binding?.follow?.setOnClickListener { v ->
            val currentTimeMillis = System.currentTimeMillis()
            // The time is saved only for accepted taps, and a Checkable view passes every time:
            // with no earlier tap, taps at 0, 500 and 900 ms run at 0 and 900, because 500 is
            // never recorded.
            if (currentTimeMillis - v.getLastClickTime() > 800 || v is Checkable) {
                v.setLastClickTime(currentTimeMillis)
                followUser()
            }
        }
        // Tapping the backdrop frame closes the popup.
        binding?.rootFrame?.setOnClickListener { dismiss() }

    }

    @SuppressLint("CheckResult")
    private fun followUser(){

        ApiConstants.USER.service(IUserApi::class.java).followUser(UserSession.encryptUserIdValue(userInfo?.userId)).toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(binding?.follow!!)))
            .subscribeWith(object : HttpSubscriber<Any?>() {
                // Any failure shows a fixed toast and closes the popup.
                override fun error(code: Int, message: String?) {
                    ToastPresenter.showString("操作失败")
                    dismiss()
                }

                override fun success(o: Any?) {
                    ToastPresenter.showString("关注成功")
                    ChatRoomAnalytics.trackFollowTimingPopupClick(UserSession.getCurrentUserId())
                    // Disabled before dismissing so the button cannot send a second follow.
                    binding?.follow!!.isEnabled = false
                    dismiss()
                }
            })
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setBackgroundColor(0)
        binding = CVpFollowGuideLayoutBinding.bind(contentView)
    }

    override fun onShowing() {
        super.onShowing()
        // Clearing first means only one 8 s timer exists, even if the popup is shown again before
        // an earlier timer fires.
        handler.removeCallbacksAndMessages(null)
        ChatRoomAnalytics.trackFollowTimingPopupExposure(UserSession.getCurrentUserId())
        handler.postDelayed({
            dismiss()
        },8000)
    }

    override fun dismiss() {
        super.dismiss()
        // Drops the pending auto-dismiss so it cannot fire after a manual close.
        handler.removeCallbacksAndMessages(null)

    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.c_vp_follow_guide_layout)
    }

    /**
     * Slides in from the bottom over 300 ms; the dismiss animation slides out the same way.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
            .apply { duration = 300 }
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toDismiss()
            .apply { duration = 300 }
    }
}
