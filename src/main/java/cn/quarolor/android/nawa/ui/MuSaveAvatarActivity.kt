/*
 * Shows a generated avatar image and lets the user save it to local storage, share it to a post,
 * or set it as the profile avatar, with that last action gated by a subscription state loaded
 * through MuAvatarSaveViewModel. initView reads the intent extras, lays out the screen, registers
 * click handlers and observers, then asks the view model for member benefits. Each benefits result
 * is kept in memberBenefits, and finalShow rearranges the views for its state. Buttons and dialogs
 * call subscribeAvatarMember; a success code triggers uploadAvatar, whose uploaded URL goes back
 * to the view model. The updateAvatarData result then writes the new avatar name into the user
 * session and closes the screen. memberBenefits and the selected states of agreeCheckbox and
 * renewSwitch are the shared state that all handlers read.
 */
package cn.quarolor.android.nawa.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.nawa.model.AvatarMemberBenefitsMo
import cn.quarolor.android.nawa.ui.viewmodel.MuAvatarSaveViewModel
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.quarolor.android.upload.model.RingOssUploadRequest
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.utils.ext.clickWithTrigger
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaAvatarSaveActivityBinding
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import io.reactivex.android.schedulers.AndroidSchedulers
import app.storage.StorageManager2
import app.permission.request.PermissionCallback
import app.permission.result.PermissionResult
import app.profile.UserSession
import app.media.MediaResult
import app.model3.CameraMessage
import app.model3.ToggleState
import app.eventbus.EventBusHelper
import session.SessionState
import app.upload.OssUploader
import vg.MediaSaveCallback
import app.recharge.RechargeRouter
import utils.ContextUtils
import app.permission.request.StoragePermission
import app.context.AppHolder

/**
 * Reached through SoulRouter at this path; the extras read in initView carry the image path, the
 * paySwitch flag and an optional tagList.
 */
@Router(path = "/avatar/save")
@StatusBar(dark = false, show = false)
class MuSaveAvatarActivity : BaseBindingActivity<LCmMetaAvatarSaveActivityBinding>() {

    private var actionIndex = 0
    private var colorIndex = 0
    private var colorProgress = 0
    /**
     * Null until the first benefits result arrives; while null, finalShow takes its empty branch
     * and the operation button only logs its analytics event.
     */
    private var memberBenefits: AvatarMemberBenefitsMo? = null
    /**
     * Local file path of the avatar image; the same path is displayed, copied to storage, uploaded
     * and passed to the post screen.
     */
    private var avatarPath: String = ""
    /**
     * Holds the upload chains so onDestroy can cancel any upload still running.
     */
    private val disposables = CompositeDisposable()

    private val viewModel: MuAvatarSaveViewModel by lazy {
        ViewModelProvider(this).get(MuAvatarSaveViewModel::class.java)
    }

    private var paySwitch: Boolean = true
    /**
     * Comma-joined tag list forwarded to the post screen by the share button.
     */
    private var tags = ""

    override fun initView() {
        // Each `?:` fallback applies only when the intent has no extras bundle at all; a bundle
        // without the key yields Android's own defaults (0, false, null).
        avatarPath = intent?.extras?.getString("key_avatar_path") ?: ""
        colorIndex = intent?.extras?.getInt("colorIndex") ?: 0
        actionIndex = intent?.extras?.getInt("actionIndex") ?: 0
        colorProgress = intent?.extras?.getInt("colorProgress") ?: 0
        // With a bundle present but no "paySwitch" key, getBoolean returns false, so the true
        // fallback is reached only when extras are missing.
        paySwitch = intent?.extras?.getBoolean("paySwitch") ?: true
        intent?.extras?.getStringArrayList("tagList")?.let {
            for (i in it.indices) {
                // Joins without a trailing separator: ["a","b","c"] gives "a,b,c", and an empty
                // list leaves tags as "".
                tags += if (i != it.size - 1) "${it[i]}," else it[i]
            }
        }

        // Must run after paySwitch is read, since it picks the visible pay layout from it.
        updatePayLayoutVisibility()

        binding.avatarBg.loadUrl("https://img.cdn.example/app-source-prod/app-1/50/l_cm_icon_meta_avatar_bg.png")
        binding.avatarImage.loadUrl(avatarPath)

        initClickListeners()
        observeViewModel()
        // Called last so the observers registered just above receive the result.
        viewModel.loadMemberBenefits()
    }

    private fun observeViewModel() {
        viewModel.memberBenefitsData.observe(this) { benefits ->
            memberBenefits = benefits
            // Seeds autoSubscribe from the current checkbox selection before finalShow reads it,
            // so the state 3 switch reflects it.
            benefits?.autoSubscribe = if (binding.agreeCheckbox.isSelected) 1 else 0
            finalShow()
        }

        viewModel.applyResultData.observe(this) { mo ->
            when (mo?.code) {
                // Subscription succeeded: the renew switch is flipped, autoSubscribe is
                // recomputed, and the avatar is uploaded without a second tap.
                10001 -> {
                    binding.renewSwitch.isSelected = !binding.renewSwitch.isSelected
                    updateRenewState()
                    // memberBenefits still holds the state from before this purchase, so this
                    // event is logged only when the trial offer was shown.
                    if (memberBenefits?.state == 0) {
                        RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_try", mapOf("page" to 1))
                    }
                    RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_buy_success", emptyMap<String, Any>())
                    uploadAvatar()
                }
                // Insufficient balance: the user is shown a toast and sent to the recharge page.
                10002 -> {
                    toast("Nova币不够，请先充值~")
                    val sessionState = SessionState().apply {
                        this.code = "8888"
                    }
                    RechargeRouter.openRechargePage(sessionState)
                }
                else -> {
                    // Any other code, including a null result, shows the server message, or an
                    // empty toast when there is none.
                    toast(mo?.message.orEmpty())
                }
            }
        }

        viewModel.updateAvatarData.observe(this) { mo ->
            mo?.let {
                ToastPresenter.showString("已设置为头像！")
                val mine: Mine = UserSession.getCurrentUser()
                mine.avatarName = it.avatarName
                // Both name fields are set to the new value before the updated user is stored back
                // into the session.
                mine.oriAvatarName = mine.avatarName
                UserSession.updateUser(mine)
                EventBusHelper.post(CameraMessage(203))
                // The caller receives result code 2023 with isFinish=true before this activity
                // finishes.
                setResult(2023,Intent().apply {
                    putExtra("isFinish",true)
                })
                finish()
            }
        }
    }

    /**
     * Rebuilt on every benefits result, so each branch sets the visibility of the views it depends
     * on; any state other than 0–3 leaves the views untouched apart from the button background and
     * padding reset.
     */
    private fun finalShow() {
        binding.operationButton.setBackgroundResource(R.drawable.l_cm_icon_meta_avatar_buy_bg)
        binding.operationButton.setPadding(0, 0, 0, 0)

        when (memberBenefits?.state) {
            // Trial offer: the agreement checkbox and its clickable terms text replace the renew
            // switch; the text embeds trial days and monthly price, e.g. trial 7 and price 30 read
            // "…7天免费试用…30 Nova币/月".
            0 -> {
                // 免费试用，需同意自动续费条款
                ensureGone(binding.renewContainer)
                ensureGone(binding.renewButton)
                ensureVisible(binding.agreeCheckbox)
                ensureVisible(binding.agreeDealDesc)
                ensureVisible(binding.freeTag)
                ensureVisible(binding.materialBg)
                ensureVisible(binding.materialImage)
                ensureVisible(binding.soulDeskTag)
                binding.operationButton.text = "订阅并设置头像"

                SpanUtils.with(binding.agreeDealDesc)
                    .append("同意")
                    .append("《自动续费条款》")
                    .setForegroundColor(Color.parseColor("#25D4D0"))
                    .setClickSpan(Color.parseColor("#25D4D0"), false) {
                        SoulRouter.instance().build(Const.H5URL.asheFourth).navigate()
                    }
                    .append("，${memberBenefits?.trial}天免费试用，到期自动续费 ")
                    .setForegroundColor(Color.parseColor("#91A0D3"))
                    .append("${memberBenefits?.price} Nova币/月")
                    .setForegroundColor(Color.parseColor("#D2C760"))
                    .append("，\n可随时取消")
                    .setForegroundColor(Color.parseColor("#91A0D3"))
                    .create()

                SpanUtils.with(binding.materialDesc)
                    .append("头像包含艺术家制作的创意素材，")
                    .setForegroundColor(-1)
                    .append("\n")
                    .append("设置头像需要先订阅创意包哦")
                    .setForegroundColor(Color.parseColor("#2BDFDB"))
                    .create()

                // Image loads are skipped once the activity is destroyed.
                if (!ContextUtils.isActivityDestroyed(this)) {
                    Glide.with(binding.materialImage).load(memberBenefits?.bgUrl).into(binding.materialImage)
                    Glide.with(binding.soulDeskTag).load(memberBenefits?.displayUrl).into(binding.soulDeskTag)
                }
            }
            // Already entitled: the material preview and subscription controls are hidden, the
            // avatar block is moved to 90dp from the top, and the renew button links to the rights
            // page.
            1, 2 -> {
                // 可直接设置头像，展示到期时间
                val layoutParams = binding.avatarClip.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = dp(90)
                ensureGone(binding.materialBg)
                ensureGone(binding.materialImage)
                ensureGone(binding.soulDeskTag)
                ensureGone(binding.agreeCheckbox)
                ensureGone(binding.agreeDealDesc)
                ensureGone(binding.renewContainer)
                binding.operationButton.text = "设置头像"
                ensureGone(binding.freeTag)

                // State 1 shows the trial length and expiry; state 2 takes the else branch, which
                // shows a fixed package label with the expiry.
                binding.materialDesc.text = if (memberBenefits?.state == 1) {
                    "「${memberBenefits?.trial}天免费试用」将于${memberBenefits?.overDueTimeStr}到期"
                } else {
                    "「${if (memberBenefits?.state == 1) "7天免费试用" else "基础创意包"}」将于${memberBenefits?.overDueTimeStr}到期"
                }
                ensureVisible(binding.renewButton)
            }
            // Subscription required: the renew switch and the priced subscribe button are shown;
            // the agreement checkbox views keep whatever visibility they already had.
            3 -> {
                // 需订阅后才能设置头像
                ensureGone(binding.renewButton)
                ensureVisible(binding.materialBg)
                ensureVisible(binding.materialImage)
                ensureVisible(binding.soulDeskTag)
                SpanUtils.with(binding.materialDesc)
                    .append("头像包含艺术家制作的创意素材，")
                    .setForegroundColor(-1)
                    .append("\n")
                    .append("设置头像需要先订阅创意包哦")
                    .setForegroundColor(Color.parseColor("#2BDFDB"))
                    .create()

                if (!ContextUtils.isActivityDestroyed(this)) {
                    Glide.with(binding.materialImage).load(memberBenefits?.bgUrl).into(binding.materialImage)
                    Glide.with(binding.soulDeskTag).load(memberBenefits?.displayUrl).into(binding.soulDeskTag)
                }

                ensureVisible(binding.renewContainer)
                // The switch is on only when autoSubscribe is exactly 1; null benefits or any
                // other value leaves it off.
                binding.renewSwitch.isSelected = memberBenefits?.autoSubscribe == 1
                SpanUtils.with(binding.renewDesc).append("自动续费 ")
                    .setFontSize(14, true).setBold()
                    .append("开启即同意")
                    .setFontSize(10, true).append("\n")
                    .append("《自动续费条款》")
                    .setClickSpan(Color.parseColor("#25D4D0"), false) {
                        SoulRouter.instance().build(Const.H5URL.asheFourth).navigate()
                    }
                    .setFontSize(10, true)
                    .setForegroundColor(Color.parseColor("#25d4d0"))
                    .create()

                SpanUtils.with(binding.operationButton)
                    .append("订阅并设置头像 ")
                    .appendImage(R.drawable.l_cm_icon_meta_renew_icon)
                    .append(" ${memberBenefits?.price}/月")
                    .create()
            }
            else -> {

            }
        }
    }

    /**
     * Exactly one of the two pay layouts is visible at a time.
     */
    private fun updatePayLayoutVisibility() {
        if (paySwitch) {
            ensureVisible(binding.payOpenLayout)
            ensureGone(binding.payCloseLayout)
        } else {
            ensureGone(binding.payOpenLayout)
            ensureVisible(binding.payCloseLayout)
        }
    }

    private fun initClickListeners() {
        binding.backButton.clickWithTrigger(500L) { onBackPressed() }

        binding.saveButton.clickWithTrigger(500L) { requestStoragePermission() }

        binding.renewButton.clickWithTrigger(500L) {
            SoulRouter.instance().build(Const.H5URL.nawaAvatarRights).navigate()
        }

        // Turning the switch on goes through the dialog, which also subscribes; turning it off
        // only changes local selection and sends no request.
        binding.renewSwitch.clickWithTrigger(500L) {
            if (!binding.renewSwitch.isSelected) {
                showAutoRenewDialog()
            } else {
                binding.renewSwitch.isSelected = false
            }
        }

        // An unselected checkbox opens the agreement dialog; a selected one subscribes with (1, 0)
        // right away.
        binding.agreeCheckbox.clickWithTrigger(500L) {
            if (!binding.agreeCheckbox.isSelected) {
                showOpenAgreeDialog()
            } else {
                viewModel.subscribeAvatarMember(1, 0)
            }
        }

        // Dispatches on the latest benefits state: state 0 needs agreement, states 1 and 2 upload
        // directly, and state 3 needs the renew switch or its dialog; any other state only logs
        // the click.
        binding.operationButton.clickWithTrigger(500L) {
            RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_buy_click", emptyMap<String, Any>())
            when (memberBenefits?.state) {
                0 -> {
                    if (!binding.agreeCheckbox.isSelected) {
                        showOpenAgreeDialog()
                    } else {
                        viewModel.subscribeAvatarMember(1, 0)
                    }
                }
                1, 2 -> uploadAvatar()
                3 -> {
                    if (!binding.renewSwitch.isSelected) {
                        showAutoRenewDialog()
                    } else {
                        viewModel.subscribeAvatarMember(1, 1)
                    }
                }
            }
        }

        binding.shareText.clickWithTrigger(500L) {
            RingAnalyticsV2.getInstance().onEvent("clk", "3DMeta_share_clk", emptyMap<String, Any>())
            // The post screen receives the local image path, the joined tags and finishPage=true;
            // a ToggleState is posted on the event bus and this screen finishes right away without
            // waiting for the post.
            SoulRouter.instance().build("/post/postMoment")
                .withString("path", avatarPath)
                .withString("tags", tags)
                .withBoolean("finishPage",true)
                .navigate()
            val toggleState = ToggleState()
            toggleState.setEnabled(true)
            EventBusHelper.post(toggleState)
            finish()
        }
    }

    /**
     * 显示未开启"自动续费"时的弹窗
     */
    private fun showOpenAgreeDialog() {
        val config = RingDialog.AttributeConfig().apply {
            type = RingDialogType.P35
            title = "7天免费试用需要先打开「自动\n续费」开关，并同意《自动续\n费条款》"
            confirmText = "打开并继续"
            cancelText = "取消试用"
            // Confirming subscribes with (1, 0), the same call as a selected checkbox; cancelling
            // has no listener and only closes the dialog.
            confirmListener = {
                viewModel.subscribeAvatarMember(1, 0)
            }
        }
        RingDialog.newInstance(config).showDialog(supportFragmentManager)
    }

    /**
     * Both buttons subscribe: confirm passes (1, 1) and cancel passes (0, 1), so the dialog choice
     * changes only the first argument; each choice also logs its own event.
     */
    private fun showAutoRenewDialog() {
        RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_renewal_show", emptyMap<String, Any>())
        val dialogConfig = RingDialog.AttributeConfig()
        dialogConfig.type = RingDialogType.P35
        dialogConfig.title = "打开到期自动续费，省心省力"
        dialogConfig.confirmText = "打开并订阅"
        dialogConfig.cancelText = "只订阅单月"
        dialogConfig.confirmListener = {
            RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_renewal_success", emptyMap<String, Any>())
            viewModel.subscribeAvatarMember(1, 1)
        }
        dialogConfig.cancelListener = {
            RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_renewal_fail", emptyMap<String, Any>())
            viewModel.subscribeAvatarMember(0, 1)
        }
        RingDialog.newInstance(dialogConfig).showDialog(supportFragmentManager)
    }

    private fun saveAvatarImage() {
        // Copies the file at avatarPath into storage under a newly generated .png name and reports
        // the outcome with a toast.
        StorageManager2.saveFile(this, File(avatarPath), FileHelper.createImageFileName(".png"), object : MediaSaveCallback() {
            override fun onFailed(context: Context, result: MediaResult) {
                ToastPresenter.showString("保存失败")
            }

            override fun onSuccess(context: Context, result: MediaResult) {
                ToastPresenter.showString("已保存到本地")
            }
        })
    }

    @SuppressLint("AutoDispose", "CheckResult")
    private fun requestStoragePermission() {
        // Saving runs only after the storage permissions are granted; a denial does nothing and
        // shows nothing.
        Permissions.requestPermissions(this, object : PermissionCallback() {
            override fun preparePermissions() = StoragePermission.PERMISSIONS
            override fun onGranted(result: PermissionResult) = saveAvatarImage()
            override fun onDenied(result: PermissionResult) {}
        })
    }

    @SuppressLint("AutoDispose")
    private fun uploadAvatar() {
        // The success lambda hands the URL to viewModel.uploadAvatar, whose result arrives through
        // the updateAvatarData observer; observeOn keeps both lambdas on the main thread.
        disposables.add(
            Observable.just(avatarPath)
                .flatMap {
                    // The image is sent uncompressed under business "meta". A response without a
                    // URL ends the chain with no avatar update. Errors are printed, shown to the
                    // user, and the benefits are reloaded so the button reflects the current state.
                    OssUploader.upload(RingOssUploadRequest(it, "IMAGE").apply {
                        setCompress(false)
                        business = "meta"
                    })
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it?.data?.url?.let(viewModel::uploadAvatar) },
                    {
                        it.printStackTrace()
                        ToastPresenter.showString("头像设置失败，请重试")
                        viewModel.loadMemberBenefits()
                    }
                )
        )
    }

    /**
     * autoSubscribe becomes 1 only when neither the agreement checkbox nor the renew switch is
     * selected, otherwise 0; for example, after the flip in the 10001 handler turns the switch on,
     * the value is 0.
     */
    private fun updateRenewState() {
        memberBenefits?.apply {
            autoSubscribe = if (!binding.agreeCheckbox.isSelected && !binding.renewSwitch.isSelected) 1 else 0
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels a pending upload; any chain added to the composite after this is
        // disposed at once by RxJava.
        disposables.dispose()
    }
}
