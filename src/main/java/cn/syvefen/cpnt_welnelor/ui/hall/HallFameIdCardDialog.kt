/*
 * Shows a full-screen, dimmed dialog for one hall-of-fame identity card. The factory stores the
 * card bean, and initView later reads it to fill the texts, avatar, theme colours, background and
 * the horizontal medal list. Tapping the root frame closes the dialog, and tapping the enter label
 * opens HallFameActivity. A long press on the card container opens a SeedsDialog; its submit
 * captures the container as a bitmap and, once storage-write permission is granted, saves it as a
 * JPEG through the media store. The avatar helpers run their Glide loads on the main thread,
 * posting to the main handler when called from another thread.
 */
package cn.syvefen.cpnt_welnelor.ui.hall

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Environment
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.ViewUtils
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.square.bean.ReasonEntry
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.HallFameCardMedalAdapter
import cn.syvefen.cpnt_welnelor.bean.HallFameIdCardInfoBean
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogHallFameIdCardBinding
import cn.syvefen.cpnt_welnelor.dialog.seeds.SeedsDialog
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.storage.request.callback.Callback
import cn.syvefen.lib.utils.ext.ensureVisible

import app.media.MediaResult
import app.storage.StorageManager2
import cdn.url.CdnImageUrls

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tbruyelle.rxpermissions2.RxPermissions

class HallFameIdCardDialog : BaseBindingDialogFragment<CVpDialogHallFameIdCardBinding>() {

    /**
     * Created on first use in initView, so each dialog instance keeps a single adapter for its
     * medal list.
     */
    private val adapter by lazy {
        HallFameCardMedalAdapter()
    }

    companion object Factory {
        /**
         * A null info leaves every card text, the theme and the background unset in initView,
         * while the click handlers and the medal list setup still run.
         */
        fun create(info: HallFameIdCardInfoBean?): HallFameIdCardDialog {
            return HallFameIdCardDialog().apply {
                cardInfo = info
            }
        }
    }

    /**
     * Set only through create, before the dialog is shown; initView reads it when building the
     * view.
     */
    private var cardInfo: HallFameIdCardInfoBean? = null

    override fun initView() {
        cardInfo?.let {
            binding.tvName.text = it.signature
            binding.tvCharm.text = it.charmValue
            binding.tvTime.text = it.settledTime
            binding.imgAvatar.setAvatar(it.avatarName, it.avatarColor)
            // A cardType of "1" selects the first colour and arrow set; any other value, including
            // null, gets the second set.
            applyTheme(it.cardType == "1", it.rankMode)
            // A non-empty backgroundImg URL takes precedence over the bundled drawables; an empty
            // or null value falls back to a drawable chosen by the same cardType test.
            if ((cardInfo?.backgroundImg ?: "").isNotEmpty()) {
                Glide.with(binding.ivIdCardBg).load(cardInfo?.backgroundImg).into(binding.ivIdCardBg)
            } else {
                val bgRes = if (it.cardType == "1") R.drawable.c_vp_hall_fame_id_card_normal_bg else R.drawable.c_vp_hall_fame_id_card_long_life_bg
                binding.ivIdCardBg.setImageResource(bgRes)
            }
        }
        // Wired through a function reference; onDetailClick does not use its view argument.
        binding.tvEnter.setOnClickListener(::onDetailClick)
        val rootFrame = binding.rootFrame
        rootFrame.setOnClickListener {
            // Example: if the last recorded click was at 10000 ms, a tap at 10500 ms gives a gap
            // of 500, which is not above 800, so nothing happens unless rootFrame is Checkable; a
            // tap at 10900 ms passes, is recorded and closes the dialog.
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 800 ms
            if (currentTimeMillis - rootFrame.getLastClickTime() > 800L || rootFrame is Checkable) {
                rootFrame.setLastClickTime(currentTimeMillis)
                dismiss()
            }
        }
        // A horizontal, non-reversed layout makes the medals scroll sideways in one row.
        binding.rvMedal.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvMedal.adapter = adapter
        // The list is made visible only when medals exist; with none it keeps the visibility the
        // layout gives it, and the adapter stays empty.
        if (!cardInfo?.groupMedalModels.isNullOrEmpty()) {
            binding.rvMedal.ensureVisible()
            // toMutableList hands the adapter a new list, so the adapter does not hold the bean's
            // own list.
            adapter.setNewInstance(cardInfo?.groupMedalModels?.toMutableList())
        }
        // A long press on the card starts the save-image flow.
        binding.idCardContainer.setOnLongClickListener(::onShareLongClick)

    }

    /**
     * Sets the bottom save text, the divider, the enter label and the arrow from one of two colour
     * and arrow sets. It also prefixes the charm label with one of two words, followed by rankMode
     * or by a default word when rankMode is null.
     */
    private fun applyTheme(isNormal: Boolean, rankMode: String?) {
        if (isNormal) {
            binding.tvBottomSave.setTextColor(requireContext().resources.getColor(R.color.c_vp_color_877162))
            binding.vSplit.setBackgroundColor(requireContext().resources.getColor(R.color.c_vp_color_877162))
            binding.tvEnter.setTextColor(requireContext().resources.getColor(R.color.c_vp_color_877162))
            binding.ivArrow.setImageResource(R.drawable.c_vp_hall_fame_long_life_arrow)
            binding.tvCharmFlag.text = "当前" + (rankMode ?: "灵魂力")
        } else {
            binding.tvBottomSave.setTextColor(requireContext().resources.getColor(R.color.c_vp_color_F2CE96))
            binding.vSplit.setBackgroundColor(requireContext().resources.getColor(R.color.c_vp_color_F2CE96))
            binding.tvEnter.setTextColor(requireContext().resources.getColor(R.color.c_vp_color_F2CE96))
            binding.ivArrow.setImageResource(R.drawable.c_vp_hall_fame_arrow)
            binding.tvCharmFlag.text = "荣耀" + (rankMode ?: "灵魂力")
        }
    }

    /**
     * Does nothing when the fragment has no context. Otherwise it opens the hall activity, records
     * the click event and closes this dialog, in that order.
     */
    private fun onDetailClick(view: View) {
        context?.let {
            HallFameActivity.launch(it)
            RoomChatEventUtilsV2.trackFameCardClick()
            dismiss()
        }
    }

    /**
     * Returns true so the long press is consumed. The SeedsDialog is offered a single operate, and
     * its submit ignores which operate and reason come back.
     */
    private fun onShareLongClick(view: View): Boolean {
        val operate = SeedsDialog.Operate(9)
        SeedsDialog.newInstance().apply {
            setOperates(listOf(operate))
            setOnSubmitListener(object : SeedsDialog.OnSubmitListener {
                override fun onSubmit(operate: SeedsDialog.Operate?, entry: ReasonEntry?) {
                    // The bitmap is captured when submit runs, before any permission prompt, so it
                    // shows the card as it is drawn at that moment.
                    val bitmap = ViewUtils.getViewBitmap(this@HallFameIdCardDialog.binding.idCardContainer, 1, 100)
                    // Uses the SeedsDialog's own activity. If that activity is null, no permission
                    // request or save happens, but the SeedsDialog is still dismissed.
                    val activity = this@apply.activity
                    if (activity != null) {
                        RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe { result ->
                                if (result) {
                                    // Output goes under the DCIM directory name plus a nebula
                                    // subfolder. The file is named by the current epoch
                                    // milliseconds, for example 1234567890123.jpg.
                                    val path = Environment.DIRECTORY_DCIM + "/nebula"
                                    StorageManager2.createRequestBuilder(activity)
                                        .createBitmapRequest(bitmap)
                                        .setOutputPaths(path, "/nebula")
                                        .withOutputFileName("${System.currentTimeMillis()}.jpg")
                                        .useMediaStore()
                                        .execute(object : Callback {
                                            override fun onSuccess(
                                                context: Context,
                                                result: MediaResult
                                            ) {
                                                // On success, a toast is shown and the card dialog
                                                // closes; a denied permission leaves the card dialog
                                                // open.
                                                toast("保存成功")
                                                this@HallFameIdCardDialog.dismiss()
                                            }

                                            override fun onFailed(context: Context, error: MediaResult) {
                                            }
                                        })
                                }
                            }
                    }
                    // This dismiss resolves to the SeedsDialog, the nearest receiver. It runs
                    // right after the permission request starts, so the picker closes without
                    // waiting for the permission result or the save.
                    dismiss()
                }
            })
        }.show(childFragmentManager)
        return true
    }

    /**
     * Loads straight away when called on the main thread; from any other thread it posts the load
     * to the main handler, because Glide's into and view changes must run on the main thread.
     */
    @SuppressLint("CheckResult")
    fun ImageView.setAvatar(avatarName: String?, avatarColor: String?) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            loadAvatarImage(avatarName, avatarColor)
        } else {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                loadAvatarImage(avatarName, avatarColor)
            } else {
                LightExecutor.getMainHandler().post {
                    loadAvatarImage(avatarName, avatarColor)
                }
            }
        }
    }

    /**
     * Returns early when GlideUtils reports the view's context as destroyed. Both images are
     * requested at a width of at least 180: a view 120 wide asks for 180, one 300 wide asks for
     * 300, and a view not yet laid out reports 0 and also gets 180.
     */
    private fun ImageView.loadAvatarImage(avatarName: String?, avatarColor: String?) {
        if (GlideUtils.isContextDestroyed(this.context)) return
        var avatarBounds = this.width
        if (avatarBounds < 180) {
            avatarBounds = 180
        }
        // Clearing first cancels any earlier request still targeting this view before the new ones
        // start.
        Glide.with(this).clear(this)
        // The colour image goes to the view's background through a custom target, so it sits
        // behind the image content; with an empty avatarColor, no background is requested.
        if (!TextUtils.isEmpty(avatarColor)) {
            Glide.with(this)
                .asDrawable()
                .load(
                    CdnImageUrls.getImgUrlByWidth(
                        CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarColor + ".png",
                        "png",
                        avatarBounds
                    )
                )
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        this@loadAvatarImage.background = resource
                    }

                    // Nothing is reset on clear, so the last background stays on the view.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
        // The name image loads at high priority and shows the portrait placeholder until it
        // arrives.
        Glide.with(this)
            .asDrawable()
            .priority(Priority.HIGH)
            .placeholder(R.drawable.explore_img_portrait_normal)
            .load(CdnImageUrls.getImgUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarName + ".png","png",
                avatarBounds)).into(this)
    }



    /**
     * Match parent in both directions so the root frame fills the screen and receives the taps
     * that dismiss the dialog.
     */
    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
