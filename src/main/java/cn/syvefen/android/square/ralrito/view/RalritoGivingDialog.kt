/*
 * Shows a confirmation dialog for giving a backpack item to another user. newInstance packs the
 * item, a gender flag and the recipient id into the arguments, and initView reads them back to
 * load the image, build the pronoun-based texts and wire the buttons. Tapping give dismisses the
 * dialog and sends the request through RalritoGiver. The outcome is shown as a toast, and only a
 * success code is passed on to the listener set through setListener.
 */
package cn.syvefen.android.square.ralrito.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util2.ToastUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.square.R
import cn.syvefen.android.square.ralrito.model.bean.Commodity
import cn.syvefen.android.square.ralrito.model.bean.RalritoPackageGivingResult
import com.bumptech.glide.Glide
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import ralrito.RalritoGiver

class RalritoGivingDialog : BaseKotlinDialogFragment() {

    /**
     * 礼物送出回调
     */
    interface OnRalritoPackageGivingResult {
        fun onRalritoPackageGivingSuccess(result: RalritoPackageGivingResult)
    }

    /**
     * Optional. When it is unset, a successful giving still shows the toast but notifies no one.
     */
    private var listener: OnRalritoPackageGivingResult? = null

    fun setListener(onRalritoPackageGivingResult: OnRalritoPackageGivingResult) {
        this.listener = onRalritoPackageGivingResult
    }

    companion object {
        /**
         * The keys written here must match the ones initView reads. toUserIdEcpt is the recipient
         * that is later passed to RalritoGiver.
         */
        fun newInstance(info: Commodity, gender: Int, toUserIdEcpt: String): RalritoGivingDialog {
            val bundle = Bundle().apply {
                putSerializable("info", info)
                putInt("gender", gender)
                putString("toUserIdEcpt", toUserIdEcpt)
            }
            return RalritoGivingDialog().apply {
                arguments = bundle
            }
        }

        private fun onCloseClick(
            it: RalritoGivingDialog,
            view: View?
        ) = it.dismiss()

        /**
         * Dismisses first and then sends the request. The callback reaches the listener through
         * the passed dialog reference, so a listener set before the tap is still called after
         * dismissal. itemIdentity and backpackId must be non-null, or the !! throws before any
         * request is sent.
         */
        private fun onGiveClick(
            it: RalritoGivingDialog,
            toUserEcpt: String,
            commodity: Commodity,
            view: View?
        ) {
            it.dismiss()
            RalritoGiver.giveRalrito(
                toUserEcpt,
                commodity.itemIdentity!!,
                commodity.backpackId!!,
                object :
                    SimpleHttpCallback<RalritoPackageGivingResult>() {
                    override fun onNext(result: RalritoPackageGivingResult?) {
                        if (result != null) {
                            // 1001 为赠送成功
                            if (result.giftResultCode == 1001) {
                                it.listener?.onRalritoPackageGivingSuccess(result)
                            }
                            // The description is shown for every non-null result, whether it
                            // succeeded or not. A null result shows nothing.
                            ToastUtils.showFormattedText(result.giftResultDesc)
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        // A null or empty message shows no toast here.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showFormattedText(message)
                        }
                    }

                })
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_ralrito_package_giving


    override fun initView() {
        super.initView()
        // Requires the arguments set by newInstance. If the arguments or the info entry are
        // missing, this non-null cast throws.
        val commodity = arguments?.getSerializable("info") as Commodity
        // getInt yields 0 for a missing key, so the fallback of 1 applies only when the arguments
        // themselves are null.
        val gender = arguments?.getInt("gender") ?: 1
        val toUserEcpt = arguments?.getString("toUserIdEcpt") ?: ""
        // Nothing is bound while the fragment has no context.
        context?.run {
            Glide.with(mRootView.findViewById<ImageView>(R.id.topImg))
                .load(commodity.commodityUrl)
                .into(mRootView.findViewById(R.id.topImg))
            mRootView.findViewById<TextView>(R.id.desc).text =
                String.format(getString(R.string.ralrito_giving_confim_str), commodity.commodityName, if (gender == 0) "他" else "她")
            mRootView.findViewById<TextView>(R.id.clickBtn).apply {
                text = String.format(getString(R.string.ralrito_giving_btn_str), if (gender == 0) "他" else "她")
                setOnClickListener {
                    onGiveClick(this@RalritoGivingDialog, toUserEcpt, commodity, it)
                }
            }
            mRootView.findViewById<ImageView>(R.id.img_close).setOnClickListener {
                onCloseClick(this@RalritoGivingDialog, it)
            }

        }
    }

    override fun dimAmount(): Float = 0.6f


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
