/*
 * Shows a full-screen dialog that announces a finished screen card: a Lottie animation plays, the
 * look button, expiry text and card image fade in, and their backgrounds and image are loaded from
 * remote files. The model and data bus come in through the constructor rather than through
 * arguments, so the no-argument constructor yields an empty model and blank content. Nothing is
 * bound in initView; all views are filled by bindContent, which show runs right after the base
 * show. The look button closes the dialog and routes to a web page carrying the model's ruleId,
 * while the close button only dismisses.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.animation.AlphaAnimation
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ScreenPicCompletedModel
import cn.syvefen.cpnt_welnelor.databinding.CVpSyntheticContractsDialogBinding
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import utils.ContextUtils
import density.DensityUtils
import image.ImageLoader

/**
 * className：SyntheticPicScreenDialog
 *
 */
class SyntheticPicScreenDialog(
    private var dataBus: DataBus?,
    private var screenPicCompletedModel: ScreenPicCompletedModel
) :
    BaseBindingDialogFragment<CVpSyntheticContractsDialogBinding>() {
    constructor() : this(null, ScreenPicCompletedModel())

    override fun initView() {}

    /**
     * 视图跟数据绑定
     * @param screenPicCompletedModel 数据
     */
    private fun bindContent(screenPicCompletedModel: ScreenPicCompletedModel?) {
        // Stops before any view is touched when the context is invalid, so no animation, image
        // load or click listener is set up.
        if (ContextUtils.isContextInvalid(context)) {
            return
        }
        //可展示
        binding.lottieImage.apply {
            setAnimationFromUrl("https://img.assets.example/app-source-prod/app-1/19/lottie_cp_painted_screen_complete.zip")
            // With a repeat count of 1 the animation runs once and then repeats once more.
            repeatCount = 1
            playAnimation()
        }
        // One animation object drives all three views, so they fade in together over 400 ms;
        // fillAfter keeps them at full opacity once it ends.
        val alpha = AlphaAnimation(0f, 1f)
        alpha.duration = 400
        alpha.fillAfter = true
        binding.lookBtn.startAnimation(alpha)
        binding.expireTime.startAnimation(alpha)
        binding.imageContent.startAnimation(alpha)
        // A CustomTarget is used so the loaded drawable becomes the button's background, not its
        // image content.
        ImageLoader.with(binding.lookBtn)
            .load("https://img.assets.example/app-source-prod/app-1/19/icon_cp_receive_gift_card_button.png")
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    binding.lookBtn.setBackground(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        ImageLoader.with(binding.expireTime)
            .load("https://img.assets.example/app-source-prod/app-1/19/icon_cp_painted_screen_bg.png")
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    binding.expireTime.setBackground(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        val lookBtn = binding.lookBtn
        // ignore repeated clicks within 500 ms
        lookBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: after a click accepted at 1000 ms, a click at 1400 ms is ignored (400 is
            // not over 500), while one at 1501 ms passes and stores 1501.
            if (currentTimeMillis - lookBtn.getLastClickTime() > 500L) {
                lookBtn.setLastClickTime(currentTimeMillis)
                // The path already carries a query string, so ruleId is added with '&', and only
                // when it is non-empty.
                var url = Const.appBaseUrl + "account-v3/#/gift-screen-shop?viewport=cover&fullScreen=true"
                if (!screenPicCompletedModel?.ruleId.isNullOrEmpty()) {
                    url = "$url&ruleId=${screenPicCompletedModel?.ruleId}"
                }
                dismiss()
                ChatRoomRouter.openRouteUrl(url)
            }
        }


        binding.expireTime.setText(screenPicCompletedModel?.expireTimeDesc)
        // The background is cleared first, so the rounded white background appears only once the
        // card image has loaded.
        binding.imageContent.setBackground(null)
        ImageLoader
            .with(binding.imageContent)
            .load(screenPicCompletedModel?.cardUrl)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    binding.imageContent.apply {
                        setImageDrawable(resource)
                        setBackgroundResource(R.drawable.bg_white_corner_8)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        val closeBtn = binding.closeBtn
        // ignore repeated clicks within 500 ms
        closeBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeBtn.getLastClickTime() > 500L) {
                closeBtn.setLastClickTime(currentTimeMillis)
                dismiss()
            }
        }
    }


    companion object {
        fun create(
            dataBus: DataBus?, screenPicCompletedModel: ScreenPicCompletedModel
        ) = SyntheticPicScreenDialog(
            dataBus, screenPicCompletedModel
        ).apply {
            // The arguments bundle stays empty; the model travels only through the constructor.
            arguments = Bundle()
        }
    }

    /**
     * Width and height are set to the full screen size, so the dialog covers the whole display.
     */
    override fun getDialogWidth(): Int = DensityUtils.getScreenWidth()
    override fun getDialogHeight(): Int = DensityUtils.getScreenHeight()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Binding runs after the base show, so the content is filled every time show is called.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        bindContent(screenPicCompletedModel)
    }
}
