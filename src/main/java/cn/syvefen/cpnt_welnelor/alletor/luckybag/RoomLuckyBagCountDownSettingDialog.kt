/*
 * Lists the countdown choices for a chat lucky bag in a bottom sheet and reports the chosen one to
 * the parent settings dialog. Arguments written by newInstance under "countDownConfigList" are
 * read in initView, turned into one label per choice, and a row click sends the choice at that
 * position to the callback captured in onAttach before dismissing.
 */
package cn.syvefen.cpnt_welnelor.alletor.luckybag

import android.content.Context
import android.os.Bundle
import cn.syvefen.cpnt_welnelor.bean.CountDownConfig
import cn.syvefen.cpnt_welnelor.dialog.BaseListBottomDialog

/**
 * Description:聊天福袋设置- 倒计时 弹出框
 */
class RoomLuckyBagCountDownSettingDialog : BaseListBottomDialog() {
    private var countDownCallback: ICountDownCallback? = null
    private var countDownConfigs: ArrayList<CountDownConfig>? = null

    override fun initView() {
        super.initView()
        countDownConfigs = arguments?.getParcelableArrayList("countDownConfigList")
        adapter.run {
            setList(getNameList())
            setOnItemClickListener { _, _, position ->
                countDownCallback?.setCountDown(countDownConfigs?.get(position))
                dismiss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (val fragment = parentFragment) {
            is RoomLuckyBagSettingDialog -> countDownCallback = fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getNameList(): ArrayList<String> {
        val nameList = ArrayList<String>().apply {
            countDownConfigs?.forEach {
                // A missing desc shows as a blank row but keeps its slot, so later positions still
                // match their configs.
                add(it.desc ?: "")
            }
        }
        return nameList
    }

    interface ICountDownCallback {
        fun setCountDown(countDownConfig: CountDownConfig?)
    }

    companion object {
        fun newInstance(countDownConfigs: ArrayList<CountDownConfig>?): RoomLuckyBagCountDownSettingDialog {
            val dialog = RoomLuckyBagCountDownSettingDialog()
            val args = Bundle()
            args.putParcelableArrayList("countDownConfigList", countDownConfigs)
            dialog.arguments = args
            return dialog
        }
    }
}
