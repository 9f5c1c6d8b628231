/*
 * Shows a bottom dialog for one wish list item with its image, name and price, a protocol sentence
 * with a highlighted link part, and an action button labelled as buy or gift. newInstance packs
 * the item and the flag into the fragment arguments, and createContentView reads them back. The
 * dialog must therefore be created through newInstance.
 */
package cn.syvefen.android.nft.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.meta.NightModeSpan
import cn.syvefen.android.nft.model.NftWishListItemMo
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmNftCollectionBuyDialogBinding
import cn.syvefen.lib.widget.bottomdialog.MateBottomDialogFragment
import cn.cynevel.android.component.SoulRouter
import app.ApplicationHolder
import density.DensityUtils

class NftCollectionBuyDialog : MateBottomDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(wishItem: NftWishListItemMo, isBuy: Boolean) = NftCollectionBuyDialog().apply {
            arguments = Bundle().apply {
                putSerializable("wishItem", wishItem)
                putBoolean("isBuy", isBuy)
            }
        }
    }

    /**
     * Assigned in createContentView; reading it before the view is built throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var wishItem: NftWishListItemMo

    //是否是购买，true购买，false赠送
    private var isBuy = false

    override val layoutHeight: Int get() {
        // Fixed sheet height of 536dp converted to pixels for the current screen density.
        return DensityUtils.dpToPx(536F)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        setFooterVisibility(View.GONE)
        val binding = LCmNftCollectionBuyDialogBinding.inflate(inflater, container, false)
        // A missing "wishItem" yields null, and the cast to the non-null type then throws.
        wishItem = requireArguments().getSerializable("wishItem") as NftWishListItemMo
        isBuy = requireArguments().getBoolean("isBuy")
        binding.mivNftAvatar.loadUrl(wishItem.propertyUrl)
        binding.tvName.text = wishItem.propertyName
        binding.tvSoulCoin.text = wishItem.price.toString()
        val text = getString(R.string.l_cm_nft_wish_buy_dialog_protocol)
        val protocolText = getString(R.string.l_cm_nft_wish_buy_dialog_protocol_link)
        // The link string must appear inside the protocol sentence in every locale, because
        // indexOf gives -1 otherwise and the spans below would get a negative start.
        val start = text.indexOf(protocolText)
        // For example, with the sentence "Read Terms" and the link "Terms", start is 5 and end is
        // 5 + 5 = 10.
        val end = start + protocolText.length
        val spannable = SpannableStringBuilder(text)
        // 0xFF makes the colour fully opaque; toInt() is needed because the literal exceeds Int
        // and is typed Long.
        spannable.setSpan(ForegroundColorSpan(0xFF25d4d0.toInt()), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ProtocolSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvAgreement.text = spannable
        // The listener is on the whole TextView, so a tap anywhere on the sentence reaches
        // openProtocol, not only a tap on the span.
        binding.tvAgreement.setOnClickListener {
            openProtocol(it)
        }
        if (isBuy) {
            binding.tvBuy.text = ApplicationHolder.instance.getContext().getString(R.string.ct_nft_wish_list_buy)
        } else {
            binding.tvBuy.text =
                ApplicationHolder.instance.getContext().getString(R.string.ct_nft_wish_list_presenter)
        }
        binding.tvBuy.setOnClickListener {
            onActionClick(it)
        }
        return binding.root
    }

    private fun openProtocol(view: View) {
        SoulRouter.instance().build("").navigate()
    }

    private fun onActionClick(view: View) {

    }

    private class ProtocolSpan : NightModeSpan() {
        override fun onClick(widget: View) {
        }
    }

}
