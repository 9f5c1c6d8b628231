/*
 * Confirmation dialog that shows a gift's image and name and lets the user start a gift storm for
 * it. The GiftInfo travels through the arguments, and on confirm its itemIdentity is sent with
 * ActivityApi.startGiftRain2. Whether the request succeeds or fails, the dialog dismisses and then
 * invokes the listener registered with setListener. On error it first shows the server message if
 * there is one. The close button only dismisses and does not call the listener.
 */
package cn.syvefen.cpnt_welnelor.alletor.widget.giftRain

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import app.party.api.ActivityApi
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogGiftStormTipsBinding
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.syvefen.ringgift.bean.GiftInfo
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import com.bumptech.glide.Glide

class GiftStormTipsDialog : BaseKotlinDialogFragment() {
    private lateinit var binding:CVpDialogGiftStormTipsBinding
    /**
     * Stays null unless setListener is called, and it runs only after the start request finishes.
     */
    private var callback:(()->Unit)?=null

    companion object {
        fun newInstance(bean: GiftInfo?): GiftStormTipsDialog {
            val dialog = GiftStormTipsDialog()
            val bundle = Bundle()
            bundle.putSerializable("data", bean)
            dialog.arguments = bundle
            return dialog
        }
    }

    fun setListener(listener: () -> Unit) {
        callback = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_gift_storm_tips
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        binding= CVpDialogGiftStormTipsBinding.bind(mRootView)
        val bean = arguments?.getSerializable("data") as? GiftInfo
        Glide.with(binding.lottieImg).load(bean?.commodityUrl)
            .into(binding.lottieImg)
        // Falls back to a fixed default title when there is no bean or no commodity name.
        binding.tvTitle.text=bean?.commodityName?:"礼物风暴"

        binding.tvSure.singleClick {
            // With no GiftInfo in the arguments, the request is still sent, with a null item
            // identity.
            ActivityApi.startGiftRain2(bean?.itemIdentity).toAutoDispose(activity)
                .subscribeWith(HttpSubscriber.create(object :SimpleHttpCallback<Any>(){
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        if (!TextUtils.isEmpty(message)){
                            // The `!!` cannot fail here, because TextUtils.isEmpty returns true
                            // for null and so blocks that case.
                            ToastPresenter.showString(message!!)
                        }
                        dismiss()
                        callback?.invoke()
                    }

                    override fun onNext(data: Any?) {
                        dismiss()
                        callback?.invoke()
                    }
                }))
        }
        binding.imgClose.singleClick {
            dismiss()
        }
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_animation
    }

    override fun dimAmount(): Float {
        // Sets how strongly the screen behind the dialog is dimmed, on a 0 to 1 scale.
        return 0.6f
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
