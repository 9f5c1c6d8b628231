/*
 * Shows a fortune bag as a full dialog fragment and lets the user join it or open it. createDialog
 * stores the DataBus on the instance and puts the bag info in the arguments; initView reads it
 * back, then updateViews fills texts, chooses visible buttons from isJoining, status, bagType and
 * followed, and wires the clicks. A joining bag runs a one-second countdown that closes the dialog
 * when it ends. The join and open requests take the room id from the driver found through the
 * DataBus. Each open result and a successful join close the dialog, and both dismiss and
 * onDestroyView stop the timer.
 */
package cn.syvefen.cpnt_welnelor.alletor.luckybag

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.bean.FetchLuckBagResultModel
import cn.syvefen.cpnt_welnelor.bean.FortuneBagInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpLuckyBagLayoutBinding
import cn.syvefen.cpnt_welnelor.dialog.LuckBagLevelNewDialog
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.util2.ToastUtils
import image.ImageLoader

class FortuneBagDialog : BaseBindingDialogFragment<CVpLuckyBagLayoutBinding>() {
    private var dataBus: DataBus? = null
    private var bagInfo: FortuneBagInfo? = null

    private var countDownTimer: CountDownTimer? = null

    override fun initView() {
        // The key must match the one written in createDialog; without it bagInfo stays null and
        // every button is hidden.
        bagInfo = arguments?.getParcelable("fortuneBagInfo")
        updateViews()

    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun getDialogHeight(): Int {
        return -1
    }

    override fun getDialogWidth(): Int {
        return -1
    }


    private fun startCountdown(){
        // The null check keeps one timer per dialog; cancelCountdown resets the field so a later
        // call could build a fresh one.
        if (countDownTimer == null) {
            val leftSeconds: Long = bagInfo?.leftSeconds?: 0L
            // leftSeconds is turned into milliseconds with one tick per second; 90 gives 90000 ms
            // and about 90 ticks, while a missing value gives 0, which finishes at once and
            // dismisses the dialog.
            countDownTimer = object : CountDownTimer(leftSeconds * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.tvFortuneCountdown.text = "倒计时 ${CommonUtil.formatMinutesSeconds(millisUntilFinished)}"
                }

                override fun onFinish() {
                    dismiss()
                }
            }
            binding.tvFortuneCountdown.ensureVisible()
            countDownTimer?.start()
        }
    }
    private fun updateViews() {
          with(binding) {
              tvFortuneBagTitle.text = bagInfo?.title
              tvFortuneBagDesc.text = bagInfo?.desc
              ImageLoader.with(ivFortuneBag).load(bagInfo?.imageUrl).into(ivFortuneBag)
              // Hidden first, so the countdown shows only once startCountdown has made a timer.
              tvFortuneCountdown.ensureGone()
              if (bagInfo?.isJoining == true) {// 仅福袋参与中，才展示倒计时
                  startCountdown()
              }

          }
            // 展示取消按钮
            binding.tvCancel.visibleOrGone(bagInfo?.isJoining == true && bagInfo?.status == 2)

            // 展示参与按钮
            binding.tvOperation.visibleOrGone(bagInfo?.isJoining == true && bagInfo?.status == 2)

            // With isJoining true and status 2, cancel and join show and this button hides; with
            // isJoining false, or with status 1, only this button shows.
            binding.tvOpenFortuneBag.visibleOrGone(bagInfo?.isJoining == false || bagInfo?.status == 1)

            binding.tvFollowDesc.visibleOrGone(!bagInfo?.followDesc.isNullOrEmpty())
            // Type 1 gets plain labels and type 2 adds the "关注并" prefix while unfollowed; other
            // types keep the layout's text.
            bagInfo?.bagType?.let { type ->
                if (type == 1) {
                    if (bagInfo?.isJoining == true) {
                        binding.tvOperation.text = "参与"
                    } else {
                        binding.tvOpenFortuneBag.text = "打开福袋"
                    }
                }else if(type == 2){
                    if (bagInfo?.isJoining == true) {
                        if(bagInfo?.followed == true) {
                            binding.tvOperation.text = "参与"
                        }else{
                            binding.tvOperation.text = "关注并参与"
                        }
                    } else {
                        if(bagInfo?.followed == true) {
                            binding.tvOpenFortuneBag.text = "打开福袋"
                        }else{
                            binding.tvOpenFortuneBag.text = "关注并打开福袋"
                        }
                    }
                }
            }
            if (!bagInfo?.followDesc.isNullOrEmpty()) {
                binding.tvFollowDesc.text = bagInfo?.followDesc
            }
            // This runs after the bagType labels, so status 1 overrides them with the greyed,
            // disabled waiting text.
            if (bagInfo?.status == 1) {
                binding.tvOpenFortuneBag.isEnabled = false
                binding.tvOpenFortuneBag.setTextColor(Color.parseColor("#c1c1c1"))
                binding.tvOpenFortuneBag.text = "等待福袋开启"
            } else {
                binding.tvOpenFortuneBag.isEnabled = true
                binding.tvOpenFortuneBag.setTextColor(Color.parseColor("#FFFFFF"))
            }
        // Listeners are set here because updateViews runs only from initView.
        binding.tvCancel.singleClick {
            dismiss()
        }
        binding.tvOperation.singleClick {
            joinFortuneBag()
        }
        binding.tvOpenFortuneBag.singleClick {
            openFortuneBag()
        }


        binding.contentLayout.singleClick{
            dismiss()
        }
    }

    private fun openFortuneBag(){
        val driver = getAlleTorDriver(this.dataBus)
        // A missing driver gives an empty room id, and a null ringId or receiveId becomes the text
        // "null".
        val roomId: String = driver?.roomId ?: ""
        val ringId = bagInfo?.ringId.toString()
        val receiveId = bagInfo?.receiveId.toString()
        AlleTorRequests.fetchLuckyBag(roomId, ringId, receiveId)
            .toAutoDispose(this)
            .subscribe(HttpSubscriber.create(object : HttpCallback<FetchLuckBagResultModel?>() {
                override fun onNext(data: FetchLuckBagResultModel?) {
                    // Success and failure both dismiss first; on success the result dialog is
                    // shown on the top activity, since this fragment is closing.
                    if (data != null && data.success) {
                        // 请求成功
                        logInfo(this@FortuneBagDialog, "LuckBag", "打开福袋成功")
                        dismiss()
                        LuckBagLevelNewDialog(
                            this@FortuneBagDialog.dataBus,
                            AppListenerHelper.getTopActivity(),
                            resultModel = data
                        ).apply {
                            setNeedReload(true)
                        }.show()
                    }else{
                        logInfo(this@FortuneBagDialog, "LuckBag", "打开福袋失败 errorMsg:" + data?.errorMsg)
                        dismiss()
                        // errorMsg is null when data itself is null.
                        ToastUtils.showFormattedText(data?.errorMsg)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    dismiss()
                    logError(this@FortuneBagDialog, "LuckBag", "打开福袋失败")
                    // An empty error message produces no toast.
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showFormattedText(message)
                    }
                }

            }))
    }

    private fun joinFortuneBag(){
        val driver = getAlleTorDriver(this.dataBus)
        val roomId: String? = driver?.roomId
        val bagId = bagInfo?.bagId
        register(AlleTorRequests.onFortuneBagJoin(roomId, bagId,
            // 关注类型福袋且未关注时传1，否则传2
            if (bagInfo?.followed == false&&bagInfo?.bagType?.let { it == 2 } == true) 1 else 2
        ).toAutoDispose(this).subscribeWith(HttpSubscriber.create(object: SimpleHttpCallback<Any?>(){
            override fun onNext(bean: Any?) {
                "参与成功".toast()
                dismiss()
            }

            // Unlike the open path, a failed join leaves the dialog open, so the user can try
            // again.
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                (message ?: "").toast()
            }
        })))

    }

    /**
     * Safe to call more than once, since a null timer is skipped.
     */
    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The in-dialog close paths go through here: cancel, a tap on the content, the timer ending and
     * both request results. This stops the timer from ticking against a dismissed dialog.
     */
    override fun dismiss() {
        cancelCountdown()
        super.dismiss()
    }

    override fun onDestroyView() {
        // This also stops the timer when the view is destroyed without this class's dismiss
        // running.
        cancelCountdown()
        super.onDestroyView()
    }

    companion object {
        fun createDialog(
            dataBus: DataBus,
            fortuneBagInfo: FortuneBagInfo
        ): FortuneBagDialog {
            // dataBus goes on the instance, not into the Bundle; only the bag info travels in the
            // arguments that initView reads.
            val fragment = FortuneBagDialog().apply {
                this.dataBus = dataBus
                arguments = Bundle().apply {
                    putParcelable("fortuneBagInfo", fortuneBagInfo)
                }
            }
            return fragment
        }
    }
}
