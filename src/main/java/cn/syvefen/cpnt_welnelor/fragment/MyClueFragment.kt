/*
 * Shows the user's clue list from the driver that getAlleTorDriver returns for the given DataBus,
 * and lets the user type and publish a new clue. initView attaches a SoftKeyboardHelper to the
 * activity and fills the RecyclerView. When the keyboard appears, isNormal measures where clueRoot
 * sits and stores bottomPadding and normalLayout, which applyPadding and, on hide, resetContainer
 * then read. Publishing appends a ClueItem to the driver's clueItems list and resets the adapter
 * with that same list, so both work on one shared collection. The keyboard helper is detached and
 * dropped in onDestroyView and rebuilt in initView.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ClueItem
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.soup.SoupClueAdapter
import cn.syvefen.cpnt_welnelor.util.SoftKeyboardHelper
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.widget.toast.ToastPresenter
import watcher.SimpleTextWatcher
import app.util2.DisplayUtils

class MyClueFragment : BaseKotlinFragment() {

    /**
     * Set by isNormal on each keyboard show. resetContainer clears padding only when this is
     * false, so padding is undone only if it was applied.
     */
    private var normalLayout = true
    /**
     * Bottom padding in pixels for clueRoot, computed in isNormal and read by applyPadding.
     */
    private var bottomPadding = 0
    private var dataBus: DataBus? = null

    /**
     * Created eagerly, and created again in initView after onDestroyView has nulled it, so a
     * recreated view gets a fresh helper.
     */
    private var keyboardHelper: SoftKeyboardHelper? = SoftKeyboardHelper()

    private val adapter by lazy { SoupClueAdapter(arrayListOf()) }

    private val commonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyActionText = ""
            emptyMarginTop = dp(100)
            emptyDesc = "快去发现一些新线索记录下来吧~"
        }
    }

    companion object {
        /**
         * dataBus is kept in a plain field, not in the Bundle, so only the instance built here
         * carries it. The driver lookups in setupRecycler and in the send listener read this
         * field.
         */
        fun newInstance(dataBus: DataBus?) = MyClueFragment().apply {
            arguments = Bundle()
            this.dataBus = dataBus
        }
    }



    override fun getRootLayoutRes(): Int = R.layout.c_vp_fra_my_clue

    override fun initView() {
        if (keyboardHelper == null) keyboardHelper = SoftKeyboardHelper()
        listenKeyboard()
        setupRecycler()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keyboardHelper?.detach()
        keyboardHelper = null
    }


    /**
     * Compares clueRoot's top on screen with where it would sit if its bottom met the keyboard's
     * top. With a 2400 px screen, an 800 px keyboard, a 1000 px container and an 80 px status bar
     * the target is 680: y = 900 gives 220 px padding and a non-normal layout, while y = 680 gives
     * 0 and a normal one. A negative result still leaves normalLayout false but swaps the padding
     * for 220 dp. With no view it reports normal.
     */
    private fun isNormal(
        keyboardHeight: Int
    ): Boolean {
        val container =
            view?.findViewById<ConstraintLayout>(R.id.clueRoot) ?: return true
        val location = IntArray(2)
        container.getLocationOnScreen(location)
        val y = location[1]

        val realScreenHeight = DisplayUtils.getRealScreenHeight() -
                keyboardHeight -
                container.height +
                DisplayUtils.loadStatusBarHeight()
        bottomPadding = y - realScreenHeight
        normalLayout = bottomPadding == 0
        if (bottomPadding < 0) {
            bottomPadding = DisplayUtils.dpToPx(220f).toInt()
        }
        return normalLayout
    }

    private fun applyPadding(
        normalLayout: Boolean,
        keyboardHeight: Int
    ) {
        // Padding is applied only in the non-normal case, using the bottomPadding stored by the
        // isNormal call just before.
        if (!normalLayout) {
            val container = view?.findViewById<ConstraintLayout>(R.id.clueRoot) ?: return
            container.setPadding(0, 0, 0, bottomPadding)
        }
    }

    private fun setupRecycler() {
        if (context == null) return
        rootView.findViewById<RecyclerView>(R.id.recycleView).apply {
            setHasFixedSize(true)
            layoutManager = WrapContentLinearLayoutManager(this@MyClueFragment.context)
        }
        adapter.setEmptyView(commonEmptyView)
        rootView.findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
        // The adapter is handed the driver's own clueItems list, the same list the send listener
        // appends to.
        adapter.setNewInstance(getAlleTorDriver(dataBus)?.clueItems)
    }

    private fun listenKeyboard() {
        activity?.let {
            keyboardHelper?.attach(it, object :
                OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(i: Int) {
                    // This local shadows the field. isNormal has already stored the field value
                    // that resetContainer relies on when the keyboard hides.
                    val normalLayout = isNormal(i)
                    applyPadding(normalLayout, i)
                }

                override fun keyBoardHide(i: Int) {
                    resetContainer()
                }

                override fun onViewChanged() {
                }
            })
        }
    }

    private fun resetContainer() {
        if (!normalLayout) {
            val container =
                view?.findViewById<ConstraintLayout>(R.id.clueRoot) ?: return
            container.setPadding(0, 0, 0, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The publish button is visible only while the input holds text.
        requireView().findViewById<EditText>(R.id.etClue).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(es: Editable?) {
                if (es != null) {
                    requireView().findViewById<TextView>(R.id.tvPublishClue).visibleOrGone(es.toString().isNotEmpty())
                }
            }
        })
        val sendBtnView = requireView().findViewById<TextView>(R.id.tvPublishClue)
        sendBtnView.setOnClickListener(ClueSendClickListener(sendBtnView, 800, this))
    }

    /**
     * Ignores clicks that come within delay ms of the last click stored on the view (800 ms here),
     * unless the view is Checkable. An empty input shows a toast and stops before anything is
     * added.
     */
    class ClueSendClickListener(private val view: View, private val delay: Long, private val fragment: MyClueFragment) : View.OnClickListener{
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - view.getLastClickTime() > delay || view is Checkable) {
                view.setLastClickTime(currentTime)
                //校验线索数据
                val sendText = fragment.requireView().findViewById<EditText>(R.id.etClue).text

                if (sendText.isNullOrEmpty()) {
                    ToastPresenter.showString("请输入线索")
                    return
                }

                //添加线索
                val clueItem = ClueItem().apply {
                    this.clueId = "-1"//自己创建出的，设置-1
                    this.clueText = fragment.requireView().findViewById<EditText>(R.id.etClue).text.toString()
                }

                // With no driver or no list, nothing is stored, yet the adapter is still reset on
                // the next line.
                getAlleTorDriver(fragment.dataBus)?.clueItems?.apply {
                    this.add(clueItem)
                }

                //刷新本地已有线索列表
                fragment.adapter.setNewInstance(getAlleTorDriver(fragment.dataBus)?.clueItems)

                //清空
                fragment.requireView().findViewById<EditText>(R.id.etClue).text.clear()
                // Clearing the text above also hides the publish button through the text watcher.
                // Here focus and then the keyboard are dropped.
                fragment.requireView().findViewById<EditText>(R.id.etClue).clearFocus()
                KeyboardUtils2.setKeyboardVisible(fragment.activity, fragment.requireView().findViewById<EditText>(R.id.etClue), false)
            }

        }
    }
}
