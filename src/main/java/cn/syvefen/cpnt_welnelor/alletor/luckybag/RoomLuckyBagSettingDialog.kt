/*
 * A bottom sheet where the user picks a countdown and a join type for a room lucky bag. On start
 * it reads the preselected configs from its arguments, shows their descriptions and asks the
 * server for the option lists. Two child dialogs report the user's picks back through the callback
 * interfaces, which update the fields and labels. Confirm sends both picks to the server; on
 * success it shows a toast and dismisses. Dismissing hands the current picks to the host callback,
 * which should be set with setCallback before then.
 */
package cn.syvefen.cpnt_welnelor.alletor.luckybag

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Checkable
import app.party.api.AlleTorRequests
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.bean.CountDownConfig
import cn.syvefen.cpnt_welnelor.bean.FortuneBagConfigInfo
import cn.syvefen.cpnt_welnelor.bean.UserTypeConfig
import cn.syvefen.cpnt_welnelor.databinding.CVpRoomLuckyBagSettingBinding
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class RoomLuckyBagSettingDialog : BaseBottomSheetBindingDialog<CVpRoomLuckyBagSettingBinding>(), RoomLuckyBagCountDownSettingDialog.ICountDownCallback,
    RoomGiftLuckyBagJoinSettingDialog.IJoinTypeCallback {
    /**
     * Option lists from the server. It stays null until the request succeeds, so a child dialog
     * opened before then receives a null list.
     */
    private var fortuneBagConfig: FortuneBagConfigInfo? = null
    /**
     * Current picks. They are seeded from the arguments and replaced by the child dialog
     * callbacks, and they are what submitSettings sends and dismiss reports.
     */
    private var countDownConfig: CountDownConfig? = null
    private var userTypeConfig: UserTypeConfig? = null
    private var callback: ILuckBagSettingCallback? = null

    companion object {
        /**
         * Either config may be null. The keys "countDown" and "joinObj" must match the ones
         * readArguments reads.
         */
        fun newInstance(countDownConfig: CountDownConfig?, userTypeConfig: UserTypeConfig?): RoomLuckyBagSettingDialog {
            val bundle = Bundle().apply {
                putParcelable("countDown", countDownConfig)
                putParcelable("joinObj", userTypeConfig)
            }
            return RoomLuckyBagSettingDialog().apply { arguments = bundle }
        }
    }

    // each click listener ignores repeated taps within 800 ms
    private fun bindClickListeners() {
        val countDownView = binding.countDownSetting
        countDownView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A view that is Checkable skips the interval test and reacts to every tap.
            if (currentTimeMillis - countDownView.getLastClickTime() > 800L || countDownView is Checkable) {
                countDownView.setLastClickTime(currentTimeMillis)
                RoomLuckyBagCountDownSettingDialog
                    .newInstance(fortuneBagConfig?.countDownList)
                    .show(childFragmentManager, "RoomLuckyBagCountDownSettingDialog")
            }
        }
        val joinTypeView = binding.joinTypeSetting
        joinTypeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - joinTypeView.getLastClickTime() > 800L || joinTypeView is Checkable) {
                joinTypeView.setLastClickTime(currentTimeMillis)
                RoomGiftLuckyBagJoinSettingDialog
                    .newInstance(fortuneBagConfig?.userTypeList)
                    .show(childFragmentManager, "RoomGiftLuckyBagJoinSettingDialog")
            }
        }
        val confirmView = binding.tvConfirm
        confirmView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - confirmView.getLastClickTime() > 800L || confirmView is Checkable) {
                confirmView.setLastClickTime(currentTimeMillis)
                submitSettings()
            }
        }
    }

    private fun refreshLabels() {
        binding.tvCountDown.text = countDownConfig?.desc
        binding.tvJoinType.text = userTypeConfig?.desc
    }

    private fun loadFortuneBagConfig() {
        // register and toAutoDispose tie the request to this dialog. An error only toasts the
        // message (an empty string when it is null) and leaves the option lists null.
        register(
            AlleTorRequests.getFortuneBagConfigInfo()
                .toAutoDispose(this)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<FortuneBagConfigInfo?>() {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        toast(msg ?: "")
                    }

                    override fun onNext(data: FortuneBagConfigInfo?) {
                        fortuneBagConfig = data
                    }
                }))
        )
    }

    private fun readArguments() {
        // The request is asynchronous, so the argument values below are set before any response
        // arrives.
        loadFortuneBagConfig()
        countDownConfig = arguments?.getParcelable("countDown")
        userTypeConfig = arguments?.getParcelable("joinObj")
    }

    private fun submitSettings() {
        // A null pick is sent as a null duration or a null user type. Only a successful response
        // dismisses the dialog; after an error it stays open so the user can try again.
        register(
            AlleTorRequests.setFortuneBagConfig(
                countDownConfig?.duration,
                userTypeConfig?.userType
            )
                .toAutoDispose(this)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any?>() {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        toast(msg ?: "")
                    }

                    override fun onNext(data: Any?) {
                        toast("设置成功")
                        dismiss()
                    }
                }))
        )
    }

    /**
     * Runs on every dismiss, not only after a successful confirm, and reports whatever picks are
     * current. Clearing the reference afterwards means a later dismiss reports nothing unless
     * setCallback is called again.
     */
    override fun dismiss() {
        super.dismiss()
        callback?.setJoinConfig(countDownConfig, userTypeConfig)
        callback = null
    }

    /**
     * readArguments must run before refreshLabels so the labels show the passed-in picks.
     */
    override fun initView() {
        readArguments()
        refreshLabels()
        bindClickListeners()
    }

    fun setCallback(callback: ILuckBagSettingCallback) {
        this.callback = callback
    }

    override val dialogHeight: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT
    override val dialogWidth: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ILuckBagSettingCallback {
        fun setJoinConfig(countDownConfig: CountDownConfig?, userTypeConfig: UserTypeConfig?)
    }

    /**
     * Called by the countdown child dialog. It updates the field and the label together so that a
     * later confirm sends what is shown.
     */
    override fun setCountDown(countDownConfig: CountDownConfig?) {
        this.countDownConfig = countDownConfig
        binding.tvCountDown.text = countDownConfig?.desc
    }

    override fun setJoinType(userTypeConfig: UserTypeConfig?) {
        this.userTypeConfig = userTypeConfig
        binding.tvJoinType.text = userTypeConfig?.desc
    }
}
