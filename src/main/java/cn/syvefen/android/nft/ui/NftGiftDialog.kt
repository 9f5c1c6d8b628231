/*
 * Shows a full-screen, non-cancelable gift-claim dialog whose remaining count comes from the
 * fragment arguments. The claim button asks the view model for a result; the observer set up in
 * initView navigates on success, lowers the local count and redraws the button, which closes the
 * dialog at zero. onCreate builds the view model before initView runs, so both the observer and
 * the button depend on it existing.
 */
package cn.syvefen.android.nft.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.syvefen.android.camera.cpnt.databinding.CpntCmNftGiftDialogBinding
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.nft.model.NftGiftMo
import cn.syvefen.android.nft.model.NftGiftUnpaceResultMo
import cn.syvefen.android.nft.ui.viewmodel.ExhibitionHallViewModel
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter

class NftGiftDialog : BaseBindingDialogFragment<CpntCmNftGiftDialogBinding>() {
    companion object

    private var gift: NftGiftMo? = null
    /**
     * Null unless the host activity is a ViewModelStoreOwner; in that case claiming does nothing.
     */
    private var viewModel: ExhibitionHallViewModel? = null

    /**
     * Clears the claim listener after dismissing so the button no longer requests claims.
     */
    override fun dismiss() {
        super.dismiss()
        binding.ivBtn.setOnClickListener(null)
    }

    override fun initView() {
        gift = arguments?.getSerializable("NftGift") as NftGiftMo?
        updateButtonText()
        binding.mivAd.loadUrl("https://img.cdn.example/app-source-prod/app-1/85/kongtou.png")
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // This observer is bound to this fragment's view lifecycle. A null result
        // and a failed result show the same toast.
        viewModel?.nftGiftUnpaceResultLiveData?.observe(viewLifecycleOwner, Observer<NftGiftUnpaceResultMo> { dto ->
            if (dto != null) {
                if (dto.updateResult) {
                    SoulRouter.instance().build(dto.jumpUrl).navigate()
                    // Only the local count drops: 2 becomes 1 and the label loses its number,
                    // while 1 becomes 0 and the dialog closes.
                    gift?.let {
                        it.newDeliverNum--
                    }
                    updateButtonText()
                } else {
                    ToastPresenter.showString("领取失败请稍候再试")
                }
            } else {
                ToastPresenter.showString("领取失败请稍候再试")
            }
        })
        binding.ivBtn.setOnClickListener {
            viewModel?.loadNftGiftUnpaceResult()
        }
    }

    /**
     * A count above one shows the number in the label, e.g. 3; exactly one shows the plain label;
     * zero or less dismisses; a null gift changes nothing.
     */
    fun updateButtonText() {
        gift?.let {
            if (it.newDeliverNum <= 0) {
                dismiss()
            } else if (it.newDeliverNum > 1) {
                binding.tvBtn.text = "立即领取（${it.newDeliverNum}）"
            } else {
                binding.tvBtn.text = "立即领取"
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if(activity is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(this).get(ExhibitionHallViewModel::class.java)
        }
        // Back presses and outside taps don't dismiss; within this class only the close icon or a
        // zero count does.
        setCancelable(false)
    }

    override fun dimAmount(): Float = 0.6f

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
