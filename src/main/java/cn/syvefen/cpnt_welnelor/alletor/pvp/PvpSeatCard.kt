/*
 * Shows one seat's PVP result as a card view, inflating one of two result layouts at construction
 * depending on isTwoLayout. Callers take the root from getView and push data through updateData.
 * updateData stores the SeatInfo and binds the card image, seat number, signature, support,
 * feedback-rate and my-support text, then picks a winner or non-winner background. Both bind paths
 * write the same fields and differ only in binding type. getSeatInfo returns the last value passed
 * to updateData, even when that value is null.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.bean.SeatInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpItemPvpResult2Binding
import cn.syvefen.cpnt_welnelor.databinding.CVpItemPvpResultBinding
import cn.syvefen.lib.basic.utils.glide.GlideExt
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import image.ImageLoader

class PvpSeatCard(
    private val dataBus: DataBus?,
    private val context: Context,
    private val isTwoLayout: Boolean
) : ISeatCard {

    /**
     * Holds the last value given to updateData; a null update clears this field but skips binding,
     * so the views keep showing the previous seat.
     */
    private var seatInfo: SeatInfo? = null

    private var resultBinding2: CVpItemPvpResult2Binding? = null
    private var resultBinding: CVpItemPvpResultBinding? = null


    /**
     * Only the binding that matches isTwoLayout is created, and the other stays null for the
     * card's lifetime. getView and updateData branch on the same flag, so they always reach the
     * binding that exists.
     */
    init {
        if (isTwoLayout) {
            resultBinding2 = CVpItemPvpResult2Binding.inflate(LayoutInflater.from(context))
        } else {
            resultBinding = CVpItemPvpResultBinding.inflate(LayoutInflater.from(context))
        }
    }

    override fun getType(): Int {
        return 30
    }

    override fun getView(): View? {
        return if (isTwoLayout) {
            resultBinding2?.getRoot()
        } else {
            resultBinding?.getRoot()
        }
    }

    override fun updateData(seatInfo: SeatInfo?) {
        this.seatInfo = seatInfo

        seatInfo?.let { info ->
            if (isTwoLayout) {
                bindResult2(resultBinding2, info)
            } else {
                bindResult(resultBinding, info)
            }
        }
    }

    private fun bindResult(binding: CVpItemPvpResultBinding?, info: SeatInfo) {
        // A null binding means this layout was not inflated, so binding is skipped rather than
        // failing.
        if (binding == null) return
        GlideExt.runIfValidContext(binding.ivCard) { manager ->
            ImageLoader.with(binding.ivCard).load(info.cardUrl).into(binding.ivCard)
        }
        // The number fields are converted with toString before setText, so the views receive their
        // text form.
        binding.tvSeatNo.setText(info.seatNo.toString())
        binding.tvSignature.setText(info.signature)
        binding.tvUserSupport.setText(info.userSupportStr.toString())
        binding.tvFeedbackRate.setText("回赠 " + info.feedbackRateStr)
        binding.tvMySupport.setText(info.mySupportStr.toString())

        // 赢家：渐变背景并显示胜利标识；否则半透明背景并隐藏标识
        if (info.win) {
            binding.getRoot().setBackground(
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(-9382, -2395889)
                )
            )
            binding.winMark.ensureVisible()
        } else {
            // Both branches set the background and the winMark visibility, so a card reused for a
            // losing seat after a winning one is fully reset.
            binding.getRoot().setBackgroundColor(0x33FFFFFF)
            binding.winMark.ensureGone()
        }
    }

    /**
     * Mirrors bindResult field by field for the two-column binding; both paths must be changed
     * together to keep the two layouts showing the same data.
     */
    private fun bindResult2(binding: CVpItemPvpResult2Binding?, info: SeatInfo) {
        if (binding == null) return
        GlideExt.runIfValidContext(binding.ivCard) { manager ->
            ImageLoader.with(binding.ivCard).load(info.cardUrl).into(binding.ivCard)
        }
        binding.tvSeatNo.setText(info.seatNo.toString())
        binding.tvSignature.setText(info.signature)
        binding.tvUserSupport.setText(info.userSupportStr.toString())
        binding.tvFeedbackRate.setText("回赠 " + info.feedbackRateStr)
        binding.tvMySupport.setText(info.mySupportStr.toString())
        // 两列布局同 [bindResult]
        if (info.win) {
            binding.getRoot().setBackground(
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(-9382, -2395889)
                )
            )
            binding.winMark.ensureVisible()
        } else {
            binding.getRoot().setBackgroundColor(0x33FFFFFF)
            binding.winMark.ensureGone()
        }
    }

    override fun getSeatInfo(): SeatInfo? {
        return seatInfo
    }
}
