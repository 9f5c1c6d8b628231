/*
 * Shows a centered, dimmed card for one user, filled from a medal-info request keyed by an
 * encrypted user id. initView reads the "userId" argument and turns a numeric id into its
 * encrypted form before requesting the card. The response fills the name, description, follow
 * button and avatar on the main thread. The follow button sends follow or unfollow calls and
 * redraws itself from the same model, whose followed flag is changed in place. Every click handler
 * ignores repeat taps within 800 ms using a per-view last-click time.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.party.api.AlleTorRequests
import app.party.api.WelneLorApi
import app.profile.UserSession
import app.util2.SharedPrefs
import cn.syvefen.android.chatroom.bean.RoomerCardModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import android.widget.ImageView
import cn.melvono.lib.ring_view.userheader.RingAvatarView

class UserMedalDialog : BaseKotlinDialogFragment() {
    /**
     * Each of these views is looked up on every access through requireView, so touching one before
     * the view exists or after it is destroyed throws.
     */
    private val btnFollow: TextView
        get() = requireView().findViewById(R.id.btnFollow)
    private val ivClose: ImageView
        get() = requireView().findViewById(R.id.ivClose)
    private val tvDesc: TextView
        get() = requireView().findViewById(R.id.tvDesc)
    private val tvName: TextView
        get() = requireView().findViewById(R.id.tvName)
    private val userAvatar: RingAvatarView
        get() = requireView().findViewById(R.id.userAvatar)

    /**
     * The encrypted id used for the card request, the self check, follow calls and navigation; it
     * stays empty until initParams runs.
     */
    private var userIdEcpt: String = ""
    private var userIdParam: String = ""
    override fun getLayoutId(): Int {
        return R.layout.c_vp_user_medal_dialog
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        super.initView()
        // initParams must run before loadUserInfo, because the request reads userIdEcpt.
        initParams()
        loadUserInfo()
    }

    private fun initParams() {
        userIdParam = arguments?.getString("userId") ?: ""
        // A non-numeric id is taken to be encrypted already and is passed through; a numeric id
        // such as "123" is encrypted first.
        userIdEcpt = if (UserSession.isNotNumeric(userIdParam)) {
            userIdParam
        } else {
            UserSession.encryptUserIdValue(userIdParam)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the follow button when the card shows the current user's own encrypted id.
        view.findViewById<TextView>(R.id.btnFollow).visibleOrGone(userIdEcpt != UserSession.getCurrentUser().userIdEcpt)
    }

    private fun loadUserInfo() {
        AlleTorRequests.getGroupUserMedalInfo(
            userIdEcpt).toAutoDispose(this).subscribe(
            HttpSubscriber.create(
                object : SimpleHttpCallback<RoomerCardModel>() {
                    override fun onNext(data: RoomerCardModel?) {
                        data?.let {
                            // The callback may arrive off the main thread, so the three view
                            // updates are posted to the main handler in that case. A null model is
                            // ignored and the layout defaults stay.
                            if (Looper.getMainLooper() != Looper.myLooper()) {
                                LightExecutor.getMainHandler().post {
                                    refreshInfo(it)
                                    refreshFollowState(it)
                                    refreshAvatar(it)
                                }
                            } else {
                                refreshInfo(it)
                                refreshFollowState(it)
                                refreshAvatar(it)
                            }
                        }
                    }
                }))
    }

    private fun refreshInfo(data: RoomerCardModel?) {
        tvName.text = data?.signature
        // The description is replaced only when the text is non-empty; otherwise the layout's
        // default text remains.
        if ((data?.text ?: "").isNotEmpty()) {
            tvDesc.text = data?.text
        }
        // The close button is visible only on the current user's own card.
        ivClose.visibleOrGone(userIdEcpt == UserSession.getCurrentUserIdEcpt())
        // ignore repeated clicks within 800 ms
        ivClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the throttle. For example, with the last click at 1000 ms, a
            // tap at 1500 ms (500 apart) is ignored and a tap at 1900 ms (900 apart) dismisses.
            if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                it.setLastClickTime(currentTimeMillis)
                dismiss()
            }
        }
    }

    private fun refreshFollowState(data: RoomerCardModel?) {
        // The checks treat null differently: with null data the background takes the unfollowed
        // shape, while the text and color take the followed variant.
        btnFollow.setBackgroundResource(if (data?.followed == true) R.drawable.sp_round_follow else R.drawable.sp_round_un_follow)
        btnFollow.text = if (data?.followed == false) resources.getString(R.string.follow_msg) else resources.getString(R.string.has_noticed)
        btnFollow.setTextColor(if (data?.followed == false) requireContext().resources.getColor(R.color.white) else requireContext().resources.getColor(R.color.color_s_19))
        // ignore repeated clicks within 800 ms
        btnFollow.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                it.setLastClickTime(currentTimeMillis)
                toggleFollow(data)
            }
        }
    }

    private fun refreshAvatar(data: RoomerCardModel?) {
        // The avatar is loaded only when avatarName is non-empty; the click handler is attached
        // either way.
        if ((data?.avatarName ?: "").isNotEmpty()) {
            HeadHelper.loadAvatarWithFlag(userAvatar, data?.avatarName, data?.avatarColor)
        }
        // ignore repeated clicks within 800 ms
        userAvatar.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                it.setLastClickTime(currentTimeMillis)
                // Opens the user's home page with the encrypted id and a "GroupChat" source, then
                // dismisses the card.
                SoulRouter.instance().build("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", userIdEcpt)
                    .withString("KEY_SOURCE", "GroupChat")
                    .navigate()
                dismiss()
            }
        }
    }

    // 关注或取关用户
    private fun toggleFollow(data: RoomerCardModel?) {
        // Follows only when the model exists and is not followed; any other case, null included,
        // takes the unfollow path. The first-follow preference is set before the request's result
        // is known.
        if (data != null && !data.followed) {
            SharedPrefs.putBooleanById(R.string.sp_first_follow, true)
            register(WelneLorApi.followUser5(userIdEcpt).toAutoDispose(this).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    (message ?: "").toast()
                }

                override fun onNext(o: Any?) {
                    requireContext().getString(R.string.square_follow_suc).toast()
                    // The flag flips only on success, so a failed request leaves the button as it
                    // was. onError toasts the server message, or an empty string when none is
                    // given.
                    data.followed = true
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getMainHandler().post {
                            refreshFollowState(data)
                        }
                    } else {
                        refreshFollowState(data)
                    }
                }
            })))
        } else {
            register(WelneLorApi.unFollowUser3(userIdEcpt).toAutoDispose(this).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    (message ?: "").toast()
                }

                override fun onNext(o: Any?) {
                    // 刷新自己
                    data?.followed = false
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getMainHandler().post {
                            refreshFollowState(data)
                        }
                    } else {
                        refreshFollowState(data)
                    }
                    // The success toast is shown after the refresh is run or posted.
                    requireContext().getString(R.string.square_cancel_follow_suc).toast()
                }
            })))
        }
    }


    override fun windowMode(): Int {
        return 4
    }

    companion object Factory {
        /**
         * A null userId is stored as is, and initParams turns it into an empty string.
         */
        fun newInstance(userId: String?): UserMedalDialog {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            return UserMedalDialog().apply {
                arguments = bundle
            }
        }

    }
}
