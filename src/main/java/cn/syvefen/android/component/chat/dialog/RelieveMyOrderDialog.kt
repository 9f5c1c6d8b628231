/*
 * Shows a bottom-sheet dialog about the user's own order. It is built from three arguments set by
 * newInstance: a serialized house-user info, a user id and a message flag. initViews reads them,
 * wires three buttons that either open a mini-program page or just close, and then picks one of
 * three panels: empty, content or auditing. When the message flag is off and the info has a
 * current question, it fetches that question's detail, and updateOrderView fills the content panel
 * and binds the ask button, which sends the question as a chat message to userId. Every click
 * handler ignores taps within 500 ms of the previous tap on the same view.
 */
package cn.syvefen.android.component.chat.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.RelieveRequests
import cn.syvefen.android.component.chat.bean.RelieveDetailInfo
import cn.syvefen.android.component.chat.bean.RelieveHouseUserInfo
import cn.syvefen.android.component.chat.relieve.RelieveRouterHelper
import cn.syvefen.android.component.chat.utils.ChatMessageSender
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class RelieveMyOrderDialog : BottomTouchSlideDialogFragment() {
    /**
     * Kept from initViews so that updateOrderView, which runs later from the network callback, can
     * reach the same views. initViews must run first, or the lateinit access throws.
     */
    private lateinit var mRootView: View
    private var houseUserInfo: RelieveHouseUserInfo? = null
    private var userId: String? = null
    /**
     * Nullable because it is assigned from arguments?.getBoolean, which yields null when the
     * dialog has no arguments. Every check compares with == true, so null behaves like false.
     */
    private var isMessage: Boolean? = false

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_relieve_my_order
    }

    override fun initViews(rootView: View) {
        mRootView = rootView
        // These keys must match the ones written in newInstance; a missing key leaves the field
        // null.
        houseUserInfo = arguments?.getSerializable("houseUserInfo") as RelieveHouseUserInfo?
        userId = arguments?.getString("userId")
        isMessage = arguments?.getBoolean("isMessage", false)

        rootView.findViewById<TextView>(R.id.tv_create_new).let { it ->
            it.setOnClickListener {
                val curTime = System.currentTimeMillis()
                // Debounce example: a tap at t=1000 ms after one at t=700 gives 300, which is not
                // over 500, so the tap is ignored and the stored time stays 700.
                if (curTime - it.getLastClickTime() > 500) {
                    it.setLastClickTime(curTime)
                    // 点击进入发布小程序
                    RelieveRouterHelper.openMiniProgram("pages/publish/publish")
                    dismiss()
                }
            }
        }

        rootView.findViewById<TextView>(R.id.tv_to_relieve).let { it ->
            it.setOnClickListener {
                val curTime = System.currentTimeMillis()
                if (curTime - it.getLastClickTime() > 500) {
                    it.setLastClickTime(curTime)
                    // 点击进入小程序
                    RelieveRouterHelper.openMiniProgram("pages/home/home?source=2")
                    dismiss()
                }
            }
        }

        rootView.findViewById<TextView>(R.id.tv_i_know).let { it ->
            it.setOnClickListener {
                val curTime = System.currentTimeMillis()
                if (curTime - it.getLastClickTime() > 500) {
                    it.setLastClickTime(curTime)
                    dismiss()
                }
            }
        }

        // Message mode shows only the auditing panel with a fixed title and makes no request, so
        // updateOrderView is not reached from this path.
        if (isMessage == true) {
            rootView.findViewById<ConstraintLayout>(R.id.clOrderEmpty).ensureGone()
            rootView.findViewById<ConstraintLayout>(R.id.clOrderContent).ensureGone()
            rootView.findViewById<ConstraintLayout>(R.id.clOrderAuditing).ensureVisible()
            rootView.findViewById<TextView>(R.id.tvTitle).text = "心愿信息"
        } else {
            // The detail request is made only when a current question exists. Until it answers,
            // the content and auditing panels keep whatever visibility the layout gives them.
            if (houseUserInfo?.currentQuestion != null) {
                rootView.findViewById<ConstraintLayout>(R.id.clOrderEmpty).ensureGone()
                // A null questionId skips the request, leaving the empty panel hidden and nothing
                // filled in.
                houseUserInfo?.currentQuestion?.questionId?.let {
                    RelieveRequests.queryQuestionDetail(it, object : SimpleHttpCallback<RelieveDetailInfo>() {
                        override fun onNext(data: RelieveDetailInfo?) {
                            // A null response body leaves the views untouched.
                            data?.let {
                                updateOrderView(data)
                            }
                        }
                    })
                }
            } else {
                rootView.findViewById<ConstraintLayout>(R.id.clOrderEmpty).ensureVisible()
                rootView.findViewById<ConstraintLayout>(R.id.clOrderContent).ensureGone()
                rootView.findViewById<ConstraintLayout>(R.id.clOrderAuditing).ensureGone()
            }
        }
    }

    /**
     * Chooses between the auditing panel and the content panel. Status 0 counts as unaudited only
     * when the message flag is also true; otherwise the content panel is filled from info.
     */
    fun updateOrderView(info: RelieveDetailInfo?) {
        if (info?.status == 0 && isMessage == true) {
            // 未审核信息
            mRootView.findViewById<ConstraintLayout>(R.id.clOrderEmpty).ensureGone()
            mRootView.findViewById<ConstraintLayout>(R.id.clOrderContent).ensureGone()
            mRootView.findViewById<ConstraintLayout>(R.id.clOrderAuditing).ensureVisible()
        } else {
            mRootView.findViewById<ConstraintLayout>(R.id.clOrderEmpty).ensureGone()
            mRootView.findViewById<ConstraintLayout>(R.id.clOrderContent).ensureVisible()
            mRootView.findViewById<ConstraintLayout>(R.id.clOrderAuditing).ensureGone()
            mRootView.findViewById<TextView>(R.id.tv_content).text = info?.content
            mRootView.findViewById<TextView>(R.id.tv_type).text = info?.type
            mRootView.findViewById<TextView>(R.id.tv_price).text = info?.price.toString()
        }

        // The ask listener is bound here rather than in initViews because it needs info's price
        // and questionId. Each call replaces the previous listener on the same view.
        mRootView.findViewById<TextView>(R.id.tv_ask).let { it ->
            it.setOnClickListener {
                val curTime = System.currentTimeMillis()
                if (curTime - it.getLastClickTime() > 500) {
                    it.setLastClickTime(curTime)
                    // 点击 发送问题
                    ChatMessageSender.sendMiracleHouseQuestion(userId, info?.price.toString(), info?.questionId)
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The only place the argument keys are written; initViews reads the same keys back.
         */
        fun newInstance(houseUserInfo: RelieveHouseUserInfo?, userId: String, isMessage: Boolean): RelieveMyOrderDialog {
            val bundle = Bundle()
            bundle.putSerializable("houseUserInfo", houseUserInfo)
            bundle.putString("userId", userId)
            bundle.putBoolean("isMessage", isMessage)
            val dialog = RelieveMyOrderDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
