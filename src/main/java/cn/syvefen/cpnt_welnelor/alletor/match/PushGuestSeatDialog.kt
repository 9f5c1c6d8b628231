/*
 * Shows a bottom sheet for queueing onto a guest seat: a child list fragment does the queue work
 * and reports back through a callback, and the dialog turns that report into a coloured subtitle.
 * Launch arguments come from the companion factory and are read in initViews, then used in
 * onViewCreated to build the child fragment and bind clicks. Views are found through a small id
 * cache that onDestroyView empties. Two click listeners with an 800 ms throttle open a guide to
 * queueing or close the sheet.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.dialog.PushGuestSeatListFragment
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import kotlin.jvm.JvmStatic
import app.util2.DisplayUtils

class PushGuestSeatDialog : BaseBottomDialogFragment() {

    /**
     * Seat id passed to the child list fragment; empty when the argument is absent.
     */
    private var selectSeatId : String = ""
    /**
     * Starts at 5, but initViews overwrites it, and a missing argument yields 0 there because the
     * fallback is 0.
     */
    private var pageType = 5

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_push_guest_seat
    }
    /**
     * Holds views by id so repeated lookups skip findViewById; cleared in onDestroyView so it
     * never holds views from an old view tree.
     */
    private val cachedViews: MutableMap<Int, View> = mutableMapOf()

    // 按 id 查找视图并缓存，视图未创建时返回 null
    private fun findCachedView(id: Int): View? {
        cachedViews[id]?.let { return it }
        // A null root is not cached, so a later call can still succeed once the view exists.
        val found = view?.findViewById<View>(id) ?: return null
        cachedViews[id] = found
        return found
    }

    override fun initViews(view: View?) {
        selectSeatId = arguments?.getString("selectSeatId") ?: ""
        // newInstance always writes this key, e.g. newInstance(bus) stores 7 and newInstance(bus,
        // "", null) stores 5.
        pageType = arguments?.getInt("page_type_user_apply_push") ?: 0
        view?.run {
            this.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.setDialogFragment(this@PushGuestSeatDialog)
        }
    }

    override fun onDialogStart() {
        (findCachedView(R.id.tslLayout) as TouchSlideLinearLayout?)?.layoutParams?.run {
            height = (DisplayUtils.getScreenHeight() * 0.7).toInt()
        }
        dialog?.window?.run {
            // The base-class flag keeps the full-width, wrap-height window layout from being
            // applied again on later starts.
            if (!mAlreadySetLayout) {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                mAlreadySetLayout = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the dataBus, pageType and selectSeatId already set by the factory and initViews.
        val pushGuestSeatFragment = PushGuestSeatListFragment.newInstance(dataBus, pageType, selectSeatId)
        pushGuestSeatFragment.setCallBack(object : IGetPushSeatNoCallBack {
            override fun getPushNo(isInQueue: Boolean, seatNo: String) {
                // isInQueue chooses the wording. seatNo is the user's own position when queued and
                // the total queue size otherwise, drawn in color_s_01 between color_s_06 text.
                if (isInQueue) {
                    (findCachedView(R.id.subtitle) as TextView?)?.let {
                        SpanUtils.with(it)
                            .append("当前位于冲人排队列表第")
                            .setForegroundColor(context?.resources?.getColor(R.color.color_s_06) ?: 0)
                            .append(seatNo)
                            .setForegroundColor(context?.resources?.getColor(R.color.color_s_01) ?: 0)
                            .append("位")
                            .setForegroundColor(context?.resources?.getColor(R.color.color_s_06) ?: 0)
                            .create()
                    }
                } else {
                    (findCachedView(R.id.subtitle) as TextView?)?.let {
                        SpanUtils.with(it)
                            .append("当前冲人位共有")
                            .setForegroundColor(context?.resources?.getColor(R.color.color_s_06) ?: 0)
                            .append(seatNo)
                            .setForegroundColor(context?.resources?.getColor(R.color.color_s_01) ?: 0)
                            .append("人排队")
                            .setForegroundColor(context?.resources?.getColor(R.color.color_s_06) ?: 0)
                            .create()
                    }
                }
            }

            // Lets the child fragment close the whole sheet.
            override fun onDismiss() {
                dismiss()
            }
        })
        childFragmentManager.beginTransaction()
            .add(R.id.container, pushGuestSeatFragment)
            .commitAllowingStateLoss()
        bindClickListeners()
    }

    private fun showPushQueueGuide() {
        // requireContext throws when detached, so a finishing or missing activity ends the call
        // here.
        if (isInactive()) return
        CommonGuideDialog(requireContext(), R.layout.c_vp_dialog_how_push_queue).apply {
            setBgTransparent()
            // Fills three labelled lines of the guide, each a bold color_s_02 heading followed by
            // color_s_06 text.
            setConfig({ dialogRole ->
                SpanUtils.with(dialogRole.findViewById<TextView>(R.id.tv_content))
                    .append("送礼数量：")
                    .setBold()
                    .setForegroundColor(this@PushGuestSeatDialog.context?.resources?.getColor(R.color.color_s_02) ?: 0)
                    .append("点击送礼插队，送出礼物累计价值大于99Ring币时，享受插队权")
                    .setForegroundColor(this@PushGuestSeatDialog.context?.resources?.getColor(R.color.color_s_06) ?: 0)
                    .create()

                SpanUtils.with(dialogRole.findViewById<TextView>(R.id.tv_content1))
                    .append("排序规则：")
                    .setBold()
                    .setForegroundColor(this@PushGuestSeatDialog.context?.resources?.getColor(R.color.color_s_02) ?: 0)
                    .append("送礼值大于Ta时，将排在Ta前面哦")
                    .setForegroundColor(this@PushGuestSeatDialog.context?.resources?.getColor(R.color.color_s_06) ?: 0)
                    .create()

                SpanUtils.with(dialogRole.findViewById<TextView>(R.id.tv_content2))
                    .append("送礼对象：")
                    .setBold()
                    .setForegroundColor(this@PushGuestSeatDialog.context?.resources?.getColor(R.color.color_s_02) ?: 0)
                    .append("群主、主持、嘉宾")
                    .setForegroundColor(this@PushGuestSeatDialog.context?.resources?.getColor(R.color.color_s_06) ?: 0)
                    .create()

                dialogRole.findViewById<View>(R.id.tv_confirm_invite).setOnClickListener {
                    dismiss()
                }

            }, false)
        }.show()
    }

    /**
     * Set only by newInstance and not put into the arguments bundle; passed on to the child
     * fragment.
     */
    private var dataBus : DataBus? = null

    /** 检查 Activity 是否处于活跃状态 */
    fun isActivityAlive(): Boolean {
        // True only when attached to an activity that is neither destroyed nor finishing.
        return activity != null && activity?.isDestroyed != true && activity?.isFinishing != true
    }

    /** 检查 Activity 是否处于不活跃状态（销毁或结束） */
    fun isInactive(): Boolean = !isActivityAlive()

    // 带防抖的点击监听器
    private class ThrottledClickListener(
        private val view: View,
        private val delay: Long,
        private val dialog: PushGuestSeatDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // The last click time is stored per view. A click 500 ms after the previous one is
            // dropped, one after 900 ms passes, and Checkable views always pass.
            if (currentTime - view.getLastClickTime() > delay || view is Checkable) {
                view.setLastClickTime(currentTime)
                // 实际点击逻辑
                handleClick(v)
            }
        }
        private fun handleClick(v: View) { dialog.showPushQueueGuide() }
    }

    // 带防抖的空白点击关闭监听器
    private class ThrottledDismissListener(
        private val view: View,
        private val delay: Long,
        private val dialog: PushGuestSeatDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - view.getLastClickTime() > delay || view is Checkable) {
                view.setLastClickTime(currentTime)
                // Tapping the empty area closes the sheet, throttled the same way.
                dialog.dismiss()
            }
        }
    }

    private fun bindClickListeners() {
        (findCachedView(R.id.tvChaDui) as TextView?)?.run {
            // 800 ms is the throttle window for the guide button.
            setOnClickListener(ThrottledClickListener(this, 800, this@PushGuestSeatDialog))
        }
        findCachedView(R.id.space)?.run {
            setOnClickListener(ThrottledDismissListener(this, 800, this@PushGuestSeatDialog))
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear() // 清理缓存视图
    }
    /**
     * The seat id and page type go into arguments, while the DataBus is only assigned to a field.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(dataBus: DataBus?, selectSeatId: String? = "", pageType: Int? = 7) =
            PushGuestSeatDialog().also { dialog ->
                val args = Bundle()
                args.putString("selectSeatId", selectSeatId)
                // A null pageType becomes 5, while an omitted one defaults to 7.
                args.putInt("page_type_user_apply_push", pageType ?: 5)
                dialog.arguments = args
                dialog.dataBus = dataBus
            }
    }
}
