/*
 * Shows a full-window confirmation dialog for a paid gift. newInstance packs a price, a tip text
 * and an optional string map into arguments. initView builds the message from the map's title,
 * with an image inserted at a character index. If there is no title, it falls back to a default
 * prompt with a coin icon and the price. It then applies the subtitle, tip and button labels and
 * wires debounced clicks. Cancel and the mask dismiss the dialog, while confirm only calls
 * confirmCallback.
 */
package cn.syvefen.android.component.chat.dialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtDialogConfirmBuyLayoutBinding
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import image.ImageLoader
import java.util.HashMap

class ConfirmBuyDialog : BaseBindingDialogFragment<CCtDialogConfirmBuyLayoutBinding>() {
    /**
     * Set by the caller and invoked on a debounced confirm tap. The dialog does not dismiss itself
     * on confirm.
     */
    var confirmCallback: (() -> Unit)? = null
    private var tipContent = ""
    private var price = 0

    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    companion object {
        /**
         * A null price is stored as 0.0 and a null tip as "". The map is stored as given and may
         * be null.
         */
        fun newInstance(price: Double?, tipContent: String?, paramsAlertConfigMap: HashMap<String, String>?): ConfirmBuyDialog {
            val obj = ConfirmBuyDialog()
            val args = Bundle()
            args.putDouble("price", price ?: 0.0)
            args.putString("tip_content", tipContent ?: "")
            args.putSerializable("params_alert_config", paramsAlertConfigMap)
            obj.arguments = args
            return obj
        }
    }

    override fun initView() {
        // The price is truncated toward zero, so 9.9 shows as 9.
        price = (arguments?.getDouble("price") ?: 0.0).toInt()
        tipContent = arguments?.getString("tip_content") ?: ""

        val spanUtils = SpanUtils.with(binding.content)
        // This collects the map's title. If it stays empty, the default prompt below is used
        // instead.
        var stringContent = ""
        // Any exception in the map block is swallowed, leaving only the changes made before it.
        try {
            (arguments?.getSerializable("params_alert_config") as? HashMap<String, String>)?.run {
                if (containsKey("title")) {
                    stringContent += get("title")
                }

                // With attachmentIndex but no attachmentUrl, or a failed load, the title is shown without the image.
                if (containsKey("attachmentIndex")) {
                    if (containsKey("attachmentUrl")) {

                        // The load is asynchronous, so the title span is created in the callbacks
                        // after initView has returned.
                        ImageLoader.with(binding.root.context)
                                .asBitmap()
                                .load(get("attachmentUrl"))
                                .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // The title is split at attachmentIndex around the image. For
                                // example, title "Send gift" with index 4 gives "Send", the image,
                                // then " gift".
                                val index = Integer.parseInt(get("attachmentIndex")!!)
                                // An index equal to the length puts the image at the end. A larger
                                // index shows the title without the image.
                                if (index <= stringContent.length) {
                                    spanUtils
                                            .append(stringContent.substring(0, index))
                                            .appendImage(resource)
                                            .append(stringContent.substring(index, stringContent.length))
                                            .create()
                                } else {
                                    spanUtils.append(stringContent).create()
                                }
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                spanUtils.append(stringContent).create()
                            }
                        })
                    } else {
                        spanUtils.append(stringContent).create()
                    }
                } else {
                    spanUtils
                            .append(stringContent)
                            .create()
                }

                // This reveals the tip view. A non-empty tip_content argument later overwrites
                // this text.
                if (containsKey("subTitle")) {
                    binding.tipContent.ensureVisible()
                    binding.tipContent.text = get("subTitle")
                }

                if (containsKey("leftButtonTitle")) {
                    binding.cancel.text = get("leftButtonTitle")
                }

                if (containsKey("rightButtonTitle")) {
                    binding.confirm.text = get("rightButtonTitle")
                }
            }
        } catch (ex: Exception) {
        }

        // For example, price 50 with no title renders the spend prompt, the coin icon, then 50 and
        // the gift question.
        if (TextUtils.isEmpty(stringContent)) {
            spanUtils
                    .append("是否花费")
                    .appendImage(R.drawable.icon_coin)
                    .append("${price}，立即赠送？")
                    .create()
        }

        if (!TextUtils.isEmpty(tipContent)) {
            binding.tipContent.text = tipContent
            binding.tipContent.ensureVisible()
        }

        // A tap within 500 ms of the previous one is ignored. The time is recorded even for
        // ignored taps, so taps at 0, 300 and 700 ms act only once, because 700 − 300 = 400.
        binding.cancel.setOnClickListener {
            val time = System.currentTimeMillis()
            if (time - it.getLastClickTime() >= 500L) {
                dismiss()
            }
            it.setLastClickTime(time)
        }

        // Tapping the mask dismisses the dialog with the same debounce as cancel.
        binding.mask.setOnClickListener {
            val time = System.currentTimeMillis()
            if (time - it.getLastClickTime() >= 500L) {
                dismiss()
            }
            it.setLastClickTime(time)
        }

        binding.confirm.setOnClickListener {
            val time = System.currentTimeMillis()
            if (time - it.getLastClickTime() >= 500L) {
                confirmCallback?.invoke()
            }
            it.setLastClickTime(time)
        }
    }

    override fun dimAmount() = 0.6f

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
