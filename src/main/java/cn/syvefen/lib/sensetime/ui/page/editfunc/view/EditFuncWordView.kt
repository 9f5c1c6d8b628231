/*
 * A bottom panel for entering and styling a text overlay: a name-input view sits above a two-page
 * pager of word styles, switched by the classic and signature tabs. The panel is a
 * BottomSheetBehavior sheet that is driven only by code. Soft-keyboard callbacks expand or
 * collapse it and record the result in lastState, and the sheet callback snaps any drag back to
 * that state. Tab, background and alignment taps update local state and are reported through
 * OnEditFuncWordListener. Listeners for the input view and the pager adapter are kept here and
 * forwarded to those children.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.graphics.Paint
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmEditFuncWordViewBinding
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.EditFuncWordPagerAdapter
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.syvefen.lib.utils.ext.setLastClickTime
import density.DensityUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED

/**
 * The hosting context must be a FragmentActivity for keyboard tracking, sheet collapsing and
 * keyboard hiding to work; with any other context those features do nothing.
 */
class EditFuncWordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        /**
         * Collapsed peek height in dp. setupBottomSheet converts it to pixels with the system
         * density, so at density 3.0 it becomes 444 px.
         */
        const val PEEK_HEIGHT = 148
    }

    private val binding by lazy {
        // Inflates the layout with this view as parent, so the first access also adds the
        // children; init touches it first.
        LCmEditFuncWordViewBinding.bind(View.inflate(context, R.layout.l_cm_edit_func_word_view, this))
    }

    private var funcNameActionListener: OnFuncNameActionListener? = null
    private var textChangedListener: EditTextWithDel.OnTextChangedListener? = null
    private var funcItemClickListener: OnFuncItemClickListener? = null
    private var onEditFuncWordListener: OnEditFuncWordListener? = null

    private val wordPagerAdapter by lazy { EditFuncWordPagerAdapter() }

    /**
     * Mirrors ivTextBg's selected state. It is toggled by taps or set by setTextStyle.
     */
    private var textBgSelected = false
    /**
     * Current alignment. Taps cycle CENTER → LEFT → RIGHT → CENTER.
     */
    private var align = Paint.Align.CENTER

    /** 当前选中的tab，1：经典字体，2：个性签名 */
    private var selectedTab = 0

    /**
     * BottomSheetBehavior.from throws unless flContent's layout params carry a
     * BottomSheetBehavior, so the layout must provide one.
     */
    private val bottomSheetBehavior by lazy { BottomSheetBehavior.from(binding.flContent) }
    /**
     * Created lazily and given a listener only in init, when the context is a FragmentActivity;
     * removeKeyboardListener detaches it.
     */
    private val keyboardUtil by lazy { app.util2.KeyboardUtils2() }
    /**
     * The same params object is mutated in keyBoardShow to size the pager to the keyboard.
     */
    private val viewPagerLayoutParams by lazy {
        binding.wordViewPager.layoutParams
    }


    /**
     * Pixels subtracted with the status bar height from the keyboard height. It stays 0 until
     * setNavigationHeight is called.
     */
    private var navigationHeight = 0
    /**
     * The sheet state this view last requested. The drag callback restores it, and
     * setBottomBehaviorState reads it to skip redundant collapses.
     */
    private var lastState = STATE_COLLAPSED

    init {
        orientation = VERTICAL
        binding.funcNameView.setFuncType(4)
        binding.funcNameView.setEditMode(false)
        setupBottomSheet()

        // 增加经典字体和个性签名tab
        binding.tvClassic.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Per-view 500 ms debounce: taps closer together than that after the last accepted tap
            // are ignored.
            if (currentTimeMillis - binding.tvClassic.getLastClickTime() > 500) {
                binding.tvClassic.setLastClickTime(currentTimeMillis)
                // Tapping the tab that is already active only collapses the sheet, with no switch
                // and no callback.
                if (selectedTab == 1) {
                    setBottomBehaviorState(STATE_COLLAPSED)
                } else {
                    // Background and alignment buttons apply only to classic text, so they show
                    // here and are hidden on the signature tab.
                    binding.ivTextBg.ensureVisible()
                    binding.ivAlign.ensureVisible()
                    binding.tvClassic.isSelected = true
                    binding.tvSignature.isSelected = false
                    binding.wordViewPager.currentItem = 0
                    selectedTab = 1
                    setBottomBehaviorState(STATE_COLLAPSED)
                    // Sent after the pager and flags are updated, so the listener sees the new
                    // tab.
                    onEditFuncWordListener?.onTabSwitch(selectedTab)
                }
            }
        }
        binding.tvSignature.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.tvSignature.getLastClickTime() > 500) {
                binding.tvSignature.setLastClickTime(currentTimeMillis)
                if (selectedTab == 2) {
                    setBottomBehaviorState(STATE_COLLAPSED)
                } else {
                    binding.ivTextBg.ensureGone()
                    binding.ivAlign.ensureGone()
                    binding.tvClassic.isSelected = false
                    binding.tvSignature.isSelected = true
                    binding.wordViewPager.currentItem = 1
                    selectedTab = 2
                    setBottomBehaviorState(STATE_COLLAPSED)
                    onEditFuncWordListener?.onTabSwitch(selectedTab)
                }
            }
        }
        binding.ivTextBg.setOnClickListener {
            // 切换背景
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.ivTextBg.getLastClickTime() > 500) {
                binding.ivTextBg.setLastClickTime(currentTimeMillis)
                // Flips the flag and mirrors it on the button before notifying, so the listener
                // gets the new value.
                textBgSelected = !textBgSelected
                binding.ivTextBg.isSelected = textBgSelected
                onEditFuncWordListener?.onTextBgClick(textBgSelected)
            }
        }
        binding.ivAlign.setOnClickListener {
            // 改变对齐方式
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.ivAlign.getLastClickTime() > 500) {
                binding.ivAlign.setLastClickTime(currentTimeMillis)
                // RIGHT and anything else fall to else and wrap back to CENTER, keeping the cycle
                // closed.
                when (align) {
                    Paint.Align.CENTER -> {
                        // 居中对齐时，点击改成左对齐
                        align = Paint.Align.LEFT
                        binding.ivAlign.setBackgroundResource(R.drawable.icon_camera_word_align_left)
                    }
                    Paint.Align.LEFT -> {
                        // 左对齐时，点击改成右对齐
                        align = Paint.Align.RIGHT
                        binding.ivAlign.setBackgroundResource(R.drawable.icon_camera_word_align_right)
                    }
                    else -> {
                        // 右对齐时，点击改成居中对齐
                        align = Paint.Align.CENTER
                        binding.ivAlign.setBackgroundResource(R.drawable.icon_camera_word_align_center)
                    }
                }
                onEditFuncWordListener?.onAlignClick(align)
            }
        }
        // selectedTab starts at 0, so this runs the full switch to tab 1. No listener is set yet,
        // so onTabSwitch is not delivered. It also stamps the click time, so switchTab(1) within
        // 500 ms is dropped.
        binding.tvClassic.performClick()

        // 监听键盘状态
        if (context is FragmentActivity) {
            keyboardUtil.addListener(context, object : OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    // Sizes the pager to the keyboard area minus the bars. For example, keyboard
                    // 900, status bar 80 and navigation 0 give 820. The height is written only
                    // when it differs.
                    if (viewPagerLayoutParams.height != height - DensityUtils.getStatusBarHeight() - navigationHeight) {
                        viewPagerLayoutParams.height = height - DensityUtils.getStatusBarHeight() - navigationHeight
                    }
                    binding.funcNameView.setEditMode(true)
                    // The sheet expands only here. lastState is updated so the drag guard keeps it
                    // expanded.
                    bottomSheetBehavior.state = STATE_EXPANDED
                    lastState = STATE_EXPANDED
                    onEditFuncWordListener?.keyBoardState(true)
                }

                override fun keyBoardHide(height: Int) {
                    binding.funcNameView.setEditMode(false)
                    // A hidden keyboard always collapses the sheet and leaves edit mode.
                    // setBottomBehaviorState relies on this when it only hides the keyboard.
                    bottomSheetBehavior.state = STATE_COLLAPSED
                    lastState = STATE_COLLAPSED
                    onEditFuncWordListener?.keyBoardState(false)
                }

                override fun onViewChanged() {

                }
            })
        }
    }


    /**
     * Called from init before any listener is registered, so the sheet starts collapsed with its
     * peek height set.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior.state = STATE_COLLAPSED
        val peekHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PEEK_HEIGHT.toFloat(), Resources.getSystem().displayMetrics).toInt()
        bottomSheetBehavior.peekHeight = peekHeight
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            // A user drag is answered by forcing the state back to lastState, so the sheet moves
            // only through keyboard events or setBottomBehaviorState.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 拖动时保持当前状态
                if (newState == STATE_DRAGGING) {
                    if (lastState == STATE_COLLAPSED) {
                        bottomSheetBehavior.state = STATE_COLLAPSED
                    } else if (lastState == STATE_EXPANDED) {
                        bottomSheetBehavior.state = STATE_EXPANDED
                    }
                }
            }
        })
    }


    /**
     * 设置文字样式
     */
    fun setTitleStyles(titleStyle: List<TitleStyleResource>?) {
        // A null or empty list leaves the adapter's existing styles, but the adapter is still
        // attached to the pager.
        if (titleStyle.isNotNullOrEmpty()) {
            wordPagerAdapter.setStyleResources(titleStyle)
        }
        binding.wordViewPager.adapter = wordPagerAdapter
    }

    /**
     * 清空已输入的文字
     */
    fun clearText() {
        binding.funcNameView.clearText()
    }

    fun getMOnFuncNameActionListener(): OnFuncNameActionListener? {
        return funcNameActionListener
    }

    fun setMOnFuncNameActionListener(funcNameActionListener: OnFuncNameActionListener?) {
        this.funcNameActionListener = funcNameActionListener
        // Forwarded to the input view, which reports the name actions itself.
        binding.funcNameView.mOnFuncNameActionListener = funcNameActionListener
    }

    fun getMOnTextChangedListener(): EditTextWithDel.OnTextChangedListener? {
        return textChangedListener
    }

    fun setMOnTextChangedListener(textChangedListener: EditTextWithDel.OnTextChangedListener?) {
        this.textChangedListener = textChangedListener
        binding.funcNameView.mOnTextChangedListener = textChangedListener
    }

    fun getMOnFuncItemClickListener(): OnFuncItemClickListener? {
        return funcItemClickListener
    }

    fun setMOnFuncItemClickListener(funcItemClickListener: OnFuncItemClickListener?) {
        this.funcItemClickListener = funcItemClickListener
        // Item clicks come from the pager adapter, so the listener is handed to it.
        wordPagerAdapter.setItemClickListener(funcItemClickListener)
    }

    fun getMOnEditFuncWordListener(): OnEditFuncWordListener? {
        return onEditFuncWordListener
    }

    fun setMOnEditFuncWordListener(onEditFuncWordListener: OnEditFuncWordListener?) {
        this.onEditFuncWordListener = onEditFuncWordListener
    }


    /**
     * 移除键盘监听
     */
    fun removeKeyboardListener() {
        // Needed when the view is torn down, because init registered the listener against the
        // activity.
        keyboardUtil.removeListener()
    }

    /**
     * 隐藏键盘
     *
     */
    fun hideKeyboardIfVisible() {
        val activity = context as? FragmentActivity
        // Keyboard hiding needs a FragmentActivity, so with any other context this does nothing.
        if (activity != null && KeyboardUtils2.isSoftInputShown(activity)) {
            KeyboardUtils2.setSoftInputVisible(activity, false)
        }
    }

    /**
     * 刷新个性签名
     *
     */
    fun refreshSignatureItem(index: Int) {
        wordPagerAdapter.refreshSignatureItem(index)
    }

    fun showFuncNameKeyboard() {
        val activity = context as? FragmentActivity
        if (activity != null) {
            if (!KeyboardUtils2.isSoftInputShown(activity)) {
                // Focus is requested only while the keyboard is hidden. If it opens, keyBoardShow
                // then expands the sheet.
                binding.funcNameView.focusEditText()
            }
        }
    }

    /**
     * Only STATE_COLLAPSED with a FragmentActivity context is handled; every other state is
     * ignored.
     */
    fun setBottomBehaviorState(state: Int) {
        val activity = context as? FragmentActivity
        if (state == BottomSheetBehavior.STATE_COLLAPSED && activity != null) {
            // If the keyboard is up, it is only hidden. The keyBoardHide callback then does the
            // collapse and sets lastState.
            if (KeyboardUtils2.isSoftInputShown(activity)) {
                // 如果键盘可见，则隐藏键盘
                KeyboardUtils2.setSoftInputVisible(activity, false)
            } else {
                //如果键盘不可见，则判断当前bottomSheetBehavior的状态，如果不是收起状态，
                // 则立即收起键盘后，也立即收起bottomSheetBehavior
                if (lastState != STATE_COLLAPSED) {
                    binding.funcNameView.setEditMode(false)
                    bottomSheetBehavior.state = state
                    lastState = STATE_COLLAPSED
                }
            }
        }
    }


    fun setNavigationHeight(navigationHeight: Int) {
        this.navigationHeight = navigationHeight
    }

    /**
     * 设置输入框的文字，提示文案或null时置空
     */
    fun setTextContent(textContent: String?) {
        // The placeholder hint string and null both clear the input, so the hint is never shown as
        // real text.
        val content = if (textContent == "点击输入文字" || textContent == null) ""
        else textContent
        binding.funcNameView.setTextContent(content)
    }

    /**
     * 切换文字格式
     */
    fun switchTab(tab: Int) {
        // Routed through the tab clicks, so the 500 ms debounce and the re-tap collapse apply.
        // Values other than 1 and 2 are ignored.
        when (tab) {
            1 -> binding.tvClassic.performClick()
            2 -> binding.tvSignature.performClick()
        }
    }

    /**
     * 初始化设置文字样式的开关变量
     */
    fun setTextStyle(bgOpened: Boolean, colorType: Int, align: Paint.Align) {
        // Restores saved state without calling the listener, unlike the tap handlers.
        this.textBgSelected = bgOpened
        binding.ivTextBg.isSelected = textBgSelected
        wordPagerAdapter.setSelectedColor(colorType)
        this.align = align
        // Keeps the icon in step with align so the next tap continues the cycle from the restored
        // value.
        when (align) {
            Paint.Align.CENTER -> binding.ivAlign.setBackgroundResource(R.drawable.icon_camera_word_align_center)
            Paint.Align.LEFT -> binding.ivAlign.setBackgroundResource(R.drawable.icon_camera_word_align_left)
            Paint.Align.RIGHT -> binding.ivAlign.setBackgroundResource(R.drawable.icon_camera_word_align_right)
            else -> {}//do nothing
        }
    }

    fun setTemplateId(templateId: String?) {
        // Delegates to the adapter, which tracks the selected template; null is passed through as
        // given.
        wordPagerAdapter.setSelectedTemplateId(templateId)
    }


    /**
     * Callbacks reach the host from the main thread, since they come from click, keyboard and
     * sheet handlers on this view.
     */
    interface OnEditFuncWordListener {
        /**
         * 切换文字格式
         */
        fun onTabSwitch(tabType: Int)

        /**
         * 是否开启背景
         */
        fun onTextBgClick(bgOpened: Boolean)

        /**
         * 对齐方式改变
         */
        fun onAlignClick(align: Paint.Align)

        /**
         * 键盘状态，是否显示键盘
         */
        fun keyBoardState(show: Boolean)
    }
}
