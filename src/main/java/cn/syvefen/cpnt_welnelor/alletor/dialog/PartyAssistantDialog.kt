/*
 * Shows a party assistant sheet with a description and a list of rights. initView reads roomId
 * from the arguments and loads the model, and bindModel then fills the text, shows the board
 * button only for managers and builds the rights adapter. Tapping the auto-seat right closes the
 * sheet and then either switches it off at once or asks for confirmation before switching it on. A
 * successful switch rewrites the matching items in the adapter.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.lib.utils.ext.expandTouchArea
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.PartyRightsAdapter
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogPartyAssistantBinding
import cn.syvefen.cpnt_welnelor.alletor.data.PartyAssistantModel
import cn.syvefen.cpnt_welnelor.alletor.data.RightsFeatureModel
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.util.expandTouchArea
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import app.party.api.AlleTorRequests

class PartyAssistantDialog : BaseBottomSheetBindingDialog<CVpDialogPartyAssistantBinding>() {

    companion object

    /**
     * Filled only from the "roomId" argument. DebouncedClickListener reads it to build the board
     * URL.
     */
    internal var roomId: String? = null
        private set
    private var rightsAdapter: PartyRightsAdapter? = null

    @SuppressLint("SetTextI18n")
    private fun bindModel(model: PartyAssistantModel) {
        // Null parts become empty, so there are always two lines: title "A" with a null content
        // gives "A\n".
        binding.tvDesc.text = "${model.title ?: ""}\n${model.content ?: ""}"
        if (model.isManager == true) {
            binding.btnBoard.ensureVisible()
            binding.btnBoard.expandTouchArea(20, 20, 20, 20)
            // With 2000 ms, a tap within 2000 ms of the stored time is ignored. Ignored taps also
            // move the stored time, so repeated fast taps keep being blocked.
            binding.btnBoard.setOnClickListener(
                DebouncedClickListener(binding.btnBoard, 2000L, this, model)
            )
        } else {
            binding.btnBoard.ensureGone()
        }

        binding.rvRights.layoutManager = LinearLayoutManager(context)
        // A new adapter is made on every bindModel call, replacing any earlier one.
        rightsAdapter = PartyRightsAdapter()
        binding.rvRights.adapter = rightsAdapter

        rightsAdapter?.setNewInstance(model.rightsList)
        // The let block returns the item, so the upgrade toast appears only when the tapped item
        // is not a RightsFeatureModel with code "assistant_auto_mirco". A null turnOn counts as
        // off and leads to the confirmation.
        rightsAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            (
                    (item as? RightsFeatureModel)
                        ?.takeIf { it.rightsCode == "assistant_auto_mirco" }
                        ?.let {
                            dismissAllowingStateLoss()
                            if (it.turnOn == true) {
                                sendRightSwitch("assistant_auto_mirco", false)
                            } else {
                                showConfirmOpenAutoTakeSeat()
                            }
                            it
                        }
                    ) ?: ToastPresenter.showString("请升级到最新的版本")
        }
    }

    private fun readRoomId() {
        roomId = arguments?.getString("roomId")
    }

    private fun sendRightSwitch(rightsCode: String, turnOn: Boolean) {
        val params = linkedMapOf<String, Any>().apply {
            // A null roomId is left out of the params rather than sent as null. The linked map
            // keeps the keys in insertion order.
            roomId?.let { put("roomId", it) }
            put("rightsCode", rightsCode)
            put("turnOn", turnOn)
        }
        AlleTorRequests.assistantRightsSwitch(params)
            .toAutoDispose(activity)
            .subscribe(object : HttpSubscriber<RequestResult<Any>>() {
                override fun success(result: RequestResult<Any>?) {
                    // Only an explicit true result updates the list; anything else shows the
                    // server's failedMsg.
                    if (result?.result == true) {
                        this@PartyAssistantDialog.updateRightItemState(rightsCode, turnOn)
                    } else {
                        ToastPresenter.showString(result?.failedMsg)
                    }
                }

                override fun error(code: Int, message: String?) {
                    ToastPresenter.showString(message)
                }
            })
    }

    private fun loadAssistantRights(roomId: String?) {
        AlleTorRequests.getAssistantRights(roomId)
            .toAutoDispose(this)
            .subscribe(object : HttpSubscriber<PartyAssistantModel>() {
                override fun success(model: PartyAssistantModel?) {
                    // A null model is only logged, and bindModel does not run, so the sheet keeps
                    // its unfilled layout.
                    model?.let {
                        this@PartyAssistantDialog.bindModel(it)
                    } ?: logError(this,"PartyLevel", "getAssistantRights failed data is null")
                }

                override fun error(code: Int, message: String?) {
                    logError(this,"PartyLevel", "getAssistantRights failed ,code = " + code + " ,message =" + message)
                }
            })
    }

    private fun showConfirmOpenAutoTakeSeat() {
        // Without an activity this returns quietly and no switch is sent.
        val fragmentManager = activity?.supportFragmentManager ?: return
        RingDialog.newInstance(
            RingDialog.AttributeConfig().apply {
                type = RingDialogType.P10
                title = getString(R.string.c_vp_open_auto_take_seat)
                content = getString(R.string.c_vp_auto_take_seat_desc)
                confirmText = getString(R.string.c_vp_confirm_open)
                isFullWidth = true
                confirmListener = {
                    this@PartyAssistantDialog.sendRightSwitch("assistant_auto_mirco", true)
                }
            }
        ).showDialog(fragmentManager)
    }

    private fun updateRightItemState(rightsCode: String, turnOn: Boolean) {
        // Every item with a matching code is updated and redrawn, not just the first one.
        rightsAdapter?.data?.forEachIndexed { index, item ->
            val rightsFeatureModel = item as RightsFeatureModel
            if (rightsFeatureModel.rightsCode == rightsCode) {
                rightsFeatureModel.turnOn = turnOn
                rightsAdapter?.notifyItemChanged(index)
            }
        }
    }

    override val dialogWidth: Int get() = WindowManager.LayoutParams.MATCH_PARENT

    override val dialogHeight: Int get() = 346.dp()

    override val topLineColorResId: Int get() = R.color.color_ffffff

    override fun getBackgroundDrawable(): Drawable? = context?.let {
        ContextCompat.getDrawable(it, R.drawable.c_vp_bg_party_assistant)
    }

    override fun initView() {
        // readRoomId must run first, because the load reads the field it sets.
        readRoomId()
        loadAssistantRights(roomId)
    }
}
