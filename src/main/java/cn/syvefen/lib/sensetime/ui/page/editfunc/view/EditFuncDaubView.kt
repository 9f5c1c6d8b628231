/*
 * Lays out a name bar above a two-page pager, with classic and signature buttons that switch pages
 * and an eraser button. Each button reports a mode code through mOnDaubModeSwitchListener: classic
 * sends 2 and shows page 0, signature sends 1 and shows page 1, and the eraser sends 3. The
 * listener setters for item clicks and name-bar actions pass the value on to the pager adapter and
 * the name bar. resumeDaub and pauseDaub call the adapter's resetMosaicSelection and
 * resetPaintColorSelection.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmEditFuncDaubViewBinding
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.EditFuncDaubPagerAdapter
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class EditFuncDaubView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * inflate with this as the root attaches the layout to this view; the first access happens in
     * init, where the pager adapter is attached.
     */
    private val binding: LCmEditFuncDaubViewBinding by lazy { LCmEditFuncDaubViewBinding.bind(inflate(context, R.layout.l_cm_edit_func_daub_view, this)) }
    private val daubPagerAdapter by lazy { EditFuncDaubPagerAdapter() }

    /**
     * Receives the mode codes sent by the three buttons' click handlers.
     */
    var mOnDaubModeSwitchListener: OnDaubModeSwitchListener? = null

    // Only forwarded to the name bar; the backing field is left untouched.
    var mOnFuncNameActionListener: OnFuncNameActionListener? = null
        set(value) {
            binding.funcNameView.mOnFuncNameActionListener = value
        }

    // Only forwarded to the pager adapter; the backing field is left untouched.
    var mOnFuncItemClickListener: OnFuncItemClickListener? = null
        set(value) {
            daubPagerAdapter.setOnFuncItemClickListener(value)
        }

    init {
        orientation = VERTICAL
        binding.funcNameView.setFuncType(3)
        binding.wordViewPager.adapter = daubPagerAdapter
        // Each button ignores clicks that come within 500 ms of its previous click.
        binding.tvClassic.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Taps closer than 500 ms apart are dropped; with a previous accepted tap at 1000 ms,
            // a tap at 1400 ms gives 400 and is ignored, while a tap at 1600 ms gives 600 and is
            // accepted.
            if (currentTimeMillis - binding.tvClassic.getLastClickTime() > 500L) {
                binding.tvClassic.setLastClickTime(currentTimeMillis)
                binding.tvClassic.isSelected = true
                binding.tvSignature.isSelected = false
                binding.wordViewPager.currentItem = 0
                mOnDaubModeSwitchListener?.onDaubModeSwitch(2)
            }
        }
        binding.tvSignature.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.tvSignature.getLastClickTime() > 500L) {
                binding.tvSignature.setLastClickTime(currentTimeMillis)
                binding.tvClassic.isSelected = false
                binding.tvSignature.isSelected = true
                binding.wordViewPager.currentItem = 1
                mOnDaubModeSwitchListener?.onDaubModeSwitch(1)
            }
        }
        binding.ivEraser.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.ivEraser.getLastClickTime() > 500L) {
                binding.ivEraser.setLastClickTime(currentTimeMillis)
                // The handler only ever sets the eraser as selected; setImageSelected is how the
                // host clears it.
                binding.ivEraser.isSelected = true
                mOnDaubModeSwitchListener?.onDaubModeSwitch(3)
            }
        }
        // Runs the classic handler once so the view starts with classic selected and page 0
        // showing.
        binding.tvClassic.performClick()
        mOnDaubModeSwitchListener?.onDaubModeSwitch(2)
    }

    fun resumeDaub() {
        daubPagerAdapter.resetMosaicSelection()
    }

    fun pauseDaub() {
        daubPagerAdapter.resetPaintColorSelection()
    }

    fun setImageSelected(isSelected: Boolean) {
        binding.ivEraser.isSelected = isSelected
    }

    fun setSeekProgress(progress: Int) {
        binding.funcNameView.setProgressValue(progress)
    }

    /**
     * This view sends bottomMenu as 2 for classic, 1 for signature and 3 for eraser.
     */
    interface OnDaubModeSwitchListener {
        fun onDaubModeSwitch(bottomMenu: Int)
    }
}
