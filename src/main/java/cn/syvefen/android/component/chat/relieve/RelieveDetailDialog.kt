/*
 * Shows a bottom-sheet detail dialog for a relieve question passed in as a parcelable argument,
 * and routes the user onward from it. Launcher.show fills the arguments, shows the dialog and
 * records an exposure event. initView checks the arguments, renderDetail sets which views show and
 * the call button's state from ownership and billState, and bindClicks wires debounced clicks and
 * the view model observers. The call and chat buttons only send requests through the view model;
 * the routing happens in the observers when results arrive.
 */
package cn.syvefen.android.component.chat.relieve

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.RelieveBillState
import cn.syvefen.android.component.chat.bean.RelieveDetailInfo
import cn.syvefen.android.component.chat.databinding.CCtDialogRelieveDetailBinding
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.utils.HeadHelper
import app.profile.UserSession
import app.util2.ColorResUtils
import app.util2.ToastUtils

// 详情弹窗
class RelieveDetailDialog : BaseKotlinDialogFragment() {
    /**
     * Scoped to this fragment, so the click handlers that send requests and the observers that
     * receive the results share one instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[RelieveDetailViewModel::class.java]
    }

    /**
     * Read once on first access and reused by every handler; null when there are no arguments or
     * the key is absent.
     */
    private val detailInfo by lazy {
        arguments?.getParcelable<RelieveDetailInfo>("detailInfo")
    }

    /**
     * Returns 0 because the layout comes from the view binding inflated in onCreateView.
     */
    override fun getLayoutId(): Int = 0


    override fun gravity(): Int = Gravity.BOTTOM
    override fun windowMode(): Int = 0
    override fun windowAnimation(): Int = R.style.dialog_translate_animation

    /**
     * Must be assigned by onCreateView before initView or renderDetail touch it, or lateinit
     * access throws.
     */
    private lateinit var binding: CCtDialogRelieveDetailBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is also stored in the base class's mRootView, which is what this method
        // returns.
        binding = CCtDialogRelieveDetailBinding.inflate(inflater,container,false).also {
            mRootView = it.root
        }
        return mRootView
    }

    override fun initView() {
        // 没有传值
        if (detailInfo == null || detailInfo?.questionId.isNullOrEmpty()) {
            // Returning here skips bindClicks, so a dialog without a question id never registers
            // observers or listeners.
            dismiss()
            return
        }
        val detailSource = arguments?.getString("detailSource")
        // The link to the wonderful shop mini program is hidden only when the source is "1".
        binding.tvToWonderfulShop.isVisible = detailSource != "1"
        renderDetail(detailSource, detailInfo)
        bindClicks()

    }

    private fun renderDetail(detailSource: String?, info: RelieveDetailInfo?) {
        if (info == null || info.questionId.isNullOrEmpty()) return
        // 头像
        HeadHelper.loadAvatarWithFlag(binding.ivAvatar, info.avatar, "")
        binding.vUserOnline.isVisible = info.online == true
        // Duration is multiplied by 60 and then integer-divided by unitSeconds, which defaults to
        // 600. For example, duration 30 gives 1800 / 600 = 3, duration 5 gives 300 / 600 = 0, and
        // a null duration gives 0.
        val durationSeconds = (info.duration ?: 0) * 60
        binding.tvDuration.text = "${durationSeconds / (info.unitSeconds ?: 600)}"
        // 是否是自己
        val isSelf = UserSession.getCurrentUserIdEcpt() == info.userId
        // The owner of the question sees neither the shop link nor the bottom bar with the call
        // and chat buttons.
        if (isSelf) {
            binding.tvRelieveShop.isVisible = false
            binding.clBottom.isVisible = false
        } else {
            binding.tvRelieveShop.isVisible = true
            // 底部展示
            binding.clBottom.isVisible = true
            // SUSPEND disables the button with the suspended label, and CANCELLED or COMPLETED
            // disable it with the closed label. Every other state, UNKNOWN included, leaves it
            // enabled with the call-now label.
            val (enabled, label) = when (info.billState) {
                RelieveBillState.SUSPEND -> false to ColorResUtils.getText(R.string.c_ct_relieve_order_suspend)
                RelieveBillState.CANCELLED, RelieveBillState.COMPLETED -> false to ColorResUtils.getText(
                    R.string.c_ct_relieve_order_closed
                )
                // 可点
                else -> true to ColorResUtils.getText(R.string.c_ct_relieve_call_now)
            }
            binding.tvCallNow.text = label
            binding.tvCallNow.isEnabled = enabled
            // A disabled button is dimmed to 40% opacity besides ignoring clicks.
            binding.tvCallNow.alpha = if (enabled) 1.0f else 0.4f
            // 去聊天只在某些状态展示
            binding.tvDetailLetter.isVisible =
                info.billState != RelieveBillState.CANCELLED && info.billState != RelieveBillState.COMPLETED && detailSource != "2"

        }
    }

    /**
     * Both observers are bound to the fragment's lifecycle, so results arriving after it is
     * destroyed are not delivered.
     */
    private fun bindClicks() {
        // 检测结果
        viewModel.checkedInfo.observe(this) { res ->
            if (!isAdded) return@observe
            // 只有 1001 点击"呼叫"时不关闭弹窗
            if (res.resultCode != 1001) {
                // Every code except 1001 closes the dialog before its routing runs below.
                dismiss()
            }
            // 1001 opens the call page directly, 1002 shows the ban dialog with unbanTime, 1012
            // opens the verification mini program, and 1005 asks for confirmation before opening
            // the call page. Any other code shows the server message as a toast.
            when (res.resultCode) {
                1001 -> {
                    RelieveRouterHelper.sendCallPageWithCheck(
                        detailInfo?.questionId,
                        detailInfo?.avatar
                    )
                }
              //  1002 被封禁
                1002 -> RelieveRouterHelper.showBanDialog(activity, res.unbanTime)
                // 跳转小程序
                1012 -> RelieveRouterHelper.openMiniProgram("pages/vertify/vertify")
                1005 -> {
                    RelieveRouterHelper.showCallConfirmDialog(activity){
                        RelieveRouterHelper.sendCallPageWithCheck(
                            detailInfo?.questionId,
                            detailInfo?.avatar
                        )
                    }
                }
                else -> ToastUtils.showCharSequence(res.message)
            }
        }
        // 去聊天结果
        viewModel.succeeded.observe(this) {
            // The dialog closes first, then the conversation with the question's user opens.
            dismiss()
            // 去聊天请求成功后跳转
            RelieveRouterHelper.openConversation(detailInfo?.userId)
        }
        // 关闭
        binding.ivClose.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            // Debounce rule: a tap within 500 ms of the previous tap is ignored, and the timestamp
            // is updated even for ignored taps. With taps at 0, 300 and 700 ms, the 300 ms tap is
            // ignored because 300 is under 500, and the 700 ms tap is also ignored because 700 -
            // 300 = 400. Each listener below repeats this rule.
            if (currentTimeMillis - view.lastClickTime >= 500L) {
                dismiss()
            }
            view.lastClickTime = currentTimeMillis
        }
        // 跳转用户主页
        binding.ivAvatar.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime >= 500L) {
                RelieveRouterHelper.openUserHomepage(detailInfo?.userId)
            }
            view.lastClickTime = currentTimeMillis
        }

        //跳转解忧铺子页面
        binding.tvRelieveShop.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime >= 500L) {
                // Missing ids are passed to the H5 page as empty strings.
                val userId = detailInfo?.userId ?: ""
                val questionId = detailInfo?.questionId ?: ""
                RelieveRouterHelper.openRelieveH5(userId, questionId)
            }
            view.lastClickTime = currentTimeMillis
        }
        // 跳转解忧小程序tab
        binding.tvToWonderfulShop.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime >= 500L) {
                RelieveRouterHelper.openMiniProgram("pages/home/home?source=5")//home Tab 首页
            }
            view.lastClickTime = currentTimeMillis
        }
        // 拨打电话
        binding.tvCallNow.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime >= 500L) {
                val questionId = detailInfo?.questionId ?: ""
                val userId = detailInfo?.userId ?: ""
                // The click is tracked before the check request is sent, whatever the check later
                // returns.
                PlatformTrackRecorder.recordClickWithMap("MiracleHouse_QuestionDetail_Call",
                    mapOf("question_id" to questionId, "Qer_uid" to userId ))

                // The outcome arrives asynchronously through the checkedInfo observer registered
                // above.
                viewModel.loadCheckedInfo(this,detailInfo?.questionId)
            }
            view.lastClickTime = currentTimeMillis
        }
        // 去聊天
        binding.tvDetailLetter.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime >= 500L) {
                // A successful result arrives through the succeeded observer, which closes the
                // dialog and opens the conversation.
                viewModel.sendRelieve(this,detailInfo?.questionId)
            }
            view.lastClickTime = currentTimeMillis
        }
    }


    companion object Launcher {
        fun show(activity: AppCompatActivity?, info: RelieveDetailInfo, detailSource: String?) {
            // Nothing is shown or tracked when the activity is null, finishing or destroyed, or
            // when the app is in the background.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed && !AppListenerHelper.inBackground) {
                val dialog = RelieveDetailDialog()
                val bundle = Bundle()
                bundle.putParcelable("detailInfo", info)
                bundle.putString("detailSource", detailSource)
                dialog.arguments = bundle
                dialog.show(activity.supportFragmentManager)

                val userId = UserSession.getCurrentUserIdEcpt()
                // Ownership is checked first, so the owner's own question reports "0" even when
                // its bill is closed. Suspended, cancelled and completed bills report "2", UNKNOWN
                // reports "3", and all other states report "1".
                val answerStatus = when {
                    userId == info.userId -> "0"
                    info.billState == RelieveBillState.SUSPEND
                            || info.billState == RelieveBillState.CANCELLED
                            || info.billState == RelieveBillState.COMPLETED -> "2"

                    info.billState == RelieveBillState.UNKNOWN -> "3"
                    else -> "1"
                }
                // Null question id, user id or source are sent as empty strings.
                PlatformTrackRecorder.recordExposureWithMap("MiracleHouse_QuestionDetail",
                    mapOf(
                        Pair("question_id", info.questionId ?: ""),
                        Pair("Qer_uid", info.userId ?: ""),
                        Pair("answer_status", answerStatus),
                        Pair("Qdetail_source", detailSource ?: ""))
                )
            }
        }
    }


}
