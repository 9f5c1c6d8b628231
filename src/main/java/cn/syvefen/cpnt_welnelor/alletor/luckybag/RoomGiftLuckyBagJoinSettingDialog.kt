/*
 * Shows the join-condition options for a gift lucky bag as a bottom list and returns the tapped
 * option to the enclosing settings dialog. newInstance stores the options in the arguments bundle.
 * initView reads them back and lists each option's name. A click on a row's child view passes the
 * matching option to the callback set in onAttach, then closes the dialog.
 */
package cn.syvefen.cpnt_welnelor.alletor.luckybag

import android.content.Context
import android.os.Bundle
import cn.syvefen.cpnt_welnelor.bean.UserTypeConfig
import cn.syvefen.cpnt_welnelor.dialog.BaseListBottomDialog

/**
 * Description:礼物福袋设置- 参与条件 弹出框
 */
class RoomGiftLuckyBagJoinSettingDialog : BaseListBottomDialog() {
    private var joinTypeCallback: IJoinTypeCallback? = null
    private var userTypeConfigs: ArrayList<UserTypeConfig>? = null

    override fun initView() {
        super.initView()
        userTypeConfigs = arguments?.getParcelableArrayList("userTypeConfigList")
        adapter.run {
            setList(getNameList())
            setOnItemChildClickListener { _, _, position ->
                joinTypeCallback?.setJoinType(userTypeConfigs?.get(position))
                dismiss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (val fragment = parentFragment) {
            is RoomLuckyBagSettingDialog -> joinTypeCallback = fragment as? IJoinTypeCallback
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getNameList(): ArrayList<String> {
        val nameList = ArrayList<String>().apply {
            userTypeConfigs?.forEach {
                // A null name becomes an empty row instead of being skipped, which keeps rows
                // aligned with configs.
                add(it.name ?: "")
            }
        }
        return nameList
    }

    interface IJoinTypeCallback {
        fun setJoinType(userTypeConfig: UserTypeConfig?)
    }

    companion object {
        fun newInstance(userTypeConfigs: ArrayList<UserTypeConfig>?): RoomGiftLuckyBagJoinSettingDialog {
            val dialog = RoomGiftLuckyBagJoinSettingDialog()
            val args = Bundle()
            args.putParcelableArrayList("userTypeConfigList", userTypeConfigs)
            dialog.arguments = args
            return dialog
        }
    }
}
