/*
 * Full-screen dialog showing a contract termination gift: the sender's avatar and shortened
 * signature, the gift image, price and name, and the termination date. newInstance puts the gift
 * bean in the arguments under "data". initView reads it back and hands it to bindContract. The
 * confirm button only dismisses the dialog, through a listener that throttles repeated clicks.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market.bean

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.databinding.CVpTerminationContractDetailDialogBinding
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.utils.ext.truncate
import image.ImageLoader
import java.util.Date

class MusicMarketTerminationContractDetailDialog(private var dataBus: DataBus? = null) : BaseBindingDialogFragment<CVpTerminationContractDetailDialogBinding>() {

    companion object {
        /**
         * The bean must be Parcelable because it travels in the Bundle, while dataBus goes through
         * the constructor.
         */
        fun newInstance(dataBus: DataBus?, musicMarketContractGiftBean: MusicMarketContractGiftBean): MusicMarketTerminationContractDetailDialog {
            val args = Bundle()
            args.putParcelable("data", musicMarketContractGiftBean)
            val fragment = MusicMarketTerminationContractDetailDialog(dataBus)
            fragment.arguments = args
            return fragment
        }
    }




    /**
     * Dismisses only when more than interval ms have passed since the last accepted click, stored
     * on the target view. With 500, a click at 1000 after one at 700 is ignored, and the ignored
     * click does not move the stored time.
     */
    private class ThrottledClickListener(private val target: View, private val interval: Long,private  val dialog: MusicMarketTerminationContractDetailDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val currentClickTime = System.currentTimeMillis()

            if (currentClickTime - target.getLastClickTime() > interval) {
                target.setLastClickTime(currentClickTime)
                dialog.dismiss()

            }
        }
    }

    private fun bindContract(bean: MusicMarketContractGiftBean) {
        HeadHelper.loadAvatarWithFlag(binding.avatar, bean.avatarName, bean.avatarColor)
        // The signature is cut by truncate(10) and drawn dark, then the gift text lighter; a null
        // gift name prints as "null".
        SpanUtils.with(binding.signature)
            .append(bean.signature.truncate(10)).setForegroundColor(Color.parseColor("#282828"))
            .append("送你${bean.data?.giftName}并解除合约").setForegroundColor(Color.parseColor("#888888"))
            .create()
        ImageLoader.with(binding.giftImage).load(bean.data?.giftUrl).into(binding.giftImage)
        binding.giftPrice.text = "${bean.data?.giftAmount} Ring币"
        binding.giftName.text = bean.data?.giftName
        binding.tvConfirm.setOnClickListener(ThrottledClickListener(binding.tvConfirm, 500,this))
        // A missing createTime falls back to Date(0), the epoch.
        val timestamp = bean.createTime?:0L
        binding.tips.text="-解约日期：${DateUtil.date2yyyyMMDD(Date(timestamp))}-"
    }

    override fun initView() {
        // Without a bean nothing is bound and the views keep their layout defaults.
        val data: MusicMarketContractGiftBean? = arguments?.getParcelable("data")
        data?.let {
            bindContract(it)
        }
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
