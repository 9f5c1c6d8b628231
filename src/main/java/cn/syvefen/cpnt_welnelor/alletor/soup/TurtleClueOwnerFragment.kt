/*
 * Shows the clue list as a bottom dialog by embedding CommonClueFragment. newInstance puts soupId
 * and clueList in the arguments, while dataBus is kept only as a field. initView reads the
 * arguments back, and onViewCreated passes all three to the child fragment. onStart sizes the
 * window, and the close button dismisses the dialog behind a click debounce.
 */
package cn.syvefen.cpnt_welnelor.alletor.soup

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ClueItem
import cn.syvefen.cpnt_welnelor.fragment.CommonClueFragment
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.replaceChildFragment
import app.util2.DensityUtils2
import app.util2.DisplayUtils

class TurtleClueOwnerFragment : BaseKotlinDialogFragment() {
    private var clueList: ArrayList<ClueItem>? = null

    private var soupId: Long? = 0L

    private var dataBus: DataBus? = null


    companion object {
        fun newInstance(dataBus: DataBus, soupId: Long?, clueList: ArrayList<ClueItem>?): TurtleClueOwnerFragment {
            val bundle = Bundle().apply {
                // A null soupId is stored as 0.
                putLong("soupId", soupId ?: 0L)
                putSerializable("clueList", clueList)
            }
            return TurtleClueOwnerFragment().apply {
                arguments = bundle
                // dataBus is not in the bundle, so it lives only in this instance's field.
                this.dataBus = dataBus
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_owner_clue
    }

    override fun initView() {
        super.initView()
        if (arguments == null) return
        soupId = requireArguments().get("soupId") as Long? ?: 0L
        // When clueList is absent the method returns early and clueList keeps its prior value.
        clueList = requireArguments().get("clueList") as ArrayList<ClueItem>? ?: return
    }

    override fun onStart() {
        super.onStart()
        retainInstance = true
        dialog?.window?.apply {
            val attributes = attributes
            // The height is the real screen height minus 258 dp, in pixels; for example, 2400 px
            // at a density of 3 gives 2400 - 774 = 1626.
            val screenHeight = DisplayUtils.getRealScreenHeight() - DensityUtils2.dpToPx(258f)
            attributes.height = screenHeight.toInt()
            this.attributes = attributes
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (context != null) {
            replaceChildFragment(CommonClueFragment.newInstance(dataBus, soupId, clueList), R.id.fl_container)
            val ivClose = requireView().findViewById<ImageView>(R.id.iv_close)
            ivClose.setOnClickListener {
                val clickTime = System.currentTimeMillis()
                // A click within 800 ms of the last recorded one is ignored, such as a second tap
                // 500 ms after the first, unless the view is Checkable.
                if (clickTime - getLastClickTime(ivClose) > 800 || ivClose is Checkable) {
                    setLastClickTime(ivClose, clickTime)
                    dismiss()
                }
            }
        }
        // The title is set whether or not context was present above.
        requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.c_vp_clue)
    }

    override fun windowAnimation(): Int = R.style.dialog_translate_animation

    override fun windowMode(): Int = 1

    override fun gravity(): Int = Gravity.BOTTOM

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
