/*
 * Shows a full-screen card for a received gift, filling in its image, name, count, price and
 * sender from a ScreenCardPushModel. The views are bound in show, right after super.show, because
 * initView is empty. One button opens a details page built from the card's ruleId and then
 * dismisses the dialog; the other only dismisses it. Both buttons ignore taps that come within 500
 * ms of the last accepted tap.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.cpnt_welnelor.bean.ScreenCardPushModel
import cn.syvefen.cpnt_welnelor.databinding.CVpPicScreenGiftDialogBinding
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import transform.RoundedCornerTransform
import utils.ContextUtils
import density.DensityUtils

class PicScreenGiftDialog(
  dataBus: DataBus?,
  private var cardModel: ScreenCardPushModel?
) : BaseBindingDialogFragment<CVpPicScreenGiftDialogBinding>() {
  /**
   * The no-argument constructor leaves cardModel null, so the name, price and sender texts below
   * show the word null.
   */
  constructor() : this(null, null)

  override fun getDialogHeight(): Int {
    return DensityUtils.getScreenHeight()
  }

  override fun getDialogWidth(): Int {
    return DensityUtils.getScreenWidth()
  }

  override fun show(manager: FragmentManager, tag: String?) {
    super.show(manager, tag)
    bindCardData(cardModel)
  }

  override fun initView() {

  }

  /**
   * Stores the model again, then returns without touching any view if the hosting activity is
   * finished.
   */
  private fun bindCardData(cardModel: ScreenCardPushModel?) {
    this.cardModel = cardModel
    if (ContextUtils.isActivityFinished(activity)) return

    Glide.with(binding.bg)
      .load("https://img.cdn.example/app-source-prod/app-1/19/icon_cp_receive_gift_card_bg.png")
      .into(binding.bg)
    // The button image is set as the view's background through a custom target, not as its
    // content, and nothing is reset when the load is cleared.
    Glide.with(binding.giftProgress)
      .load("https://img.cdn.example/app-source-prod/app-1/19/icon_cp_receive_gift_card_button.png")
      .into(object: CustomTarget<Drawable>() {
        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun onResourceReady(
          resource: Drawable,
          transition: Transition<in Drawable>?
        ) {
          binding.giftProgress.background = resource
        }

      })
    // Center-crops before rounding, so the corners are rounded on the cropped bitmap.
    Glide.with(binding.giftImage)
      .load(cardModel?.imageUrl)
      .transform(
        MultiTransformation(
          CenterCrop(),
          RoundedCornerTransform(context, 2, -1)
        )
      )
      .into(binding.giftImage)

    // Kotlin turns null operands into the text null when joining strings; identityName Rose with
    // count 3 gives Rose*3.
    binding.giftName.text = cardModel?.identityName + "*" + cardModel?.count
    binding.giftPrice.text = cardModel?.content.toString()
    binding.giftSource.text = "来自 ${cardModel?.targetName}"
    binding.giftProgress.setOnClickListener {
      val current: Long = System.currentTimeMillis()
      if (current - it.getLastClickTime() > 500) {
        it.setLastClickTime(current)
        var url = Const.appBaseUrl + "account-v3/#/gift-screen-shop/details?viewport=cover&fullScreen=true"
        // ruleId is added only when it is neither null nor empty; with ruleId 42 the URL ends in
        // &ruleId=42.
        if (!cardModel?.ruleId.isNullOrEmpty()) {
          url += "&ruleId=${cardModel?.ruleId}"
        }
        ChatRoomRouter.openRouteUrl(url)
        dismiss()
      }
    }
    binding.dismiss.setOnClickListener {
      val current: Long = System.currentTimeMillis()
      if (current - it.getLastClickTime() > 500) {
        it.setLastClickTime(current)
        dismiss()
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    /**
     * Attaches an empty arguments Bundle, while the model itself is kept in a constructor field
     * rather than in the arguments.
     */
    fun create(dataBus: DataBus?, cardModel: ScreenCardPushModel): PicScreenGiftDialog {
      return PicScreenGiftDialog(dataBus, cardModel).apply {
        this.arguments = Bundle()
      }
    }
  }

}
