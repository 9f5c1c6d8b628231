/*
 * A bottom sheet that hosts a GuestSeatUserListFragment in its container. It closes when that
 * fragment's close callback fires or when the space view is tapped. newInstance puts the selected
 * seat id in the arguments and assigns the data bus directly to a field. initViews reads the id
 * back before onViewCreated builds the child. onDialogStart sizes the sliding layout and the
 * window.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.callback.ICloseDialogCallBack
import cn.syvefen.cpnt_welnelor.alletor.dialog.GuestSeatUserListFragment
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import app.util2.DisplayUtils

/**
 * 麦上用户列表弹框
 */
class GuestSeatUsersDialog : BaseBottomDialogFragment() {
    private var dataBus: DataBus? = null
    /**
     * Falls back to an empty string when the argument is absent, so the child always receives a
     * non-null id.
     */
    private var selectSeatId: String = ""
    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_guest_seat_users
    }

    override fun initViews(v: View?) {
        selectSeatId = arguments?.getString("selectSeatId", "") ?: ""
        v?.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.setDialogFragment(this)
    }

    override fun onDialogStart() {
        view?.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.let {
            val screenHeight = DisplayUtils.getScreenHeight()
            val params = it.layoutParams
            // The height is seventy percent of the screen height; for example, a 2000 px screen
            // gives 1400 px.
            params?.height = (screenHeight * 0.7).toInt()
        }
        val window = dialog?.window
        // mAlreadySetLayout makes the full-width, wrap-height window layout apply only once across
        // repeated starts.
        if (window != null && !mAlreadySetLayout) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            mAlreadySetLayout = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager already holds the restored list fragment, so it is
        // reused rather than added a second time.
        val existing = childFragmentManager.findFragmentById(R.id.container) as? GuestSeatUserListFragment
        val fragment = existing ?: GuestSeatUserListFragment.newInstance(dataBus, 6,
            selectSeatId)
        // This also runs for a reused fragment, so its close callback is bound to the current
        // dialog instance.
        fragment.setCloseCallBack(object : ICloseDialogCallBack {
            override fun onDismiss() {
                this@GuestSeatUsersDialog.dismiss()
            }
        })
        if (existing == null) {
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of the transaction possibly not being restored.
            childFragmentManager.beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss()
        }
        bindSpaceClick()
    }

    private fun bindSpaceClick() {
        view?.findViewById<View>(R.id.space)?.let {
            it.setOnClickListener(DebounceDismissListener(it, 800, this))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(dataBus: DataBus?, selectSeatId: String? = ""): GuestSeatUsersDialog {
            val args = Bundle()
            val fragment = GuestSeatUsersDialog()
            args.putString("selectSeatId", selectSeatId)
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    private class DebounceDismissListener(private val clickedView: View, private val interval: Long, private val dialog: GuestSeatUsersDialog) : View.OnClickListener {
        override fun onClick(view: View) {
            val lastClickTimeMillis = System.currentTimeMillis()
            // The click time is stored only when a click is accepted. With the 800 ms interval,
            // after a dismiss at t=1000 a tap at t=1500 is ignored and a tap at t=1900 is taken.
            // Checkable views skip the time check entirely.
            if (lastClickTimeMillis - clickedView.getLastClickTime() > interval || clickedView is Checkable) {
                clickedView.setLastClickTime(lastClickTimeMillis)
                dialog.dismiss()
            }
        }
    }
}
