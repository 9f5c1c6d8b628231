/*
 * Builds an editing toolbar whose contents depend on an integer function type. setFuncType stores
 * the type and hides or shows the reset row, seek bar, value label, text field and text-confirm
 * button for it. That stored type is passed with each callback to mOnFuncNameActionListener, both
 * from the seek bar and from the debounced reset, close, confirm and text-confirm click listeners.
 * Touches on the seek bar's container near the bar are rewritten into bar positions, so the bar
 * can be dragged from a wider strip. Text editing goes through an inner EditTextWithDel, and
 * setEditMode switches its line count, its end constraint and which confirm control is shown.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.EditLayoutFuncNameViewBinding
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import density.DensityUtils

/**
 * @description 功能名称
 */
class FuncNameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context,attrs){
    private val binding by lazy { EditLayoutFuncNameViewBinding.bind(View.inflate(context,R.layout.edit_layout_func_name_view,this)) }
    var mOnFuncNameActionListener: OnFuncNameActionListener? = null
    /**
     * Stays -1 until setFuncType is called. With -1 the seek bar updates no label, but callbacks
     * still receive -1.
     */
    private var funcType = -1
    /**
     * Lazy so it is read after binding exists. setEditMode changes its endToStart to re-anchor the
     * text field to whichever confirm control is shown.
     */
    private val etContentLayoutParams by lazy {
        binding.etContentWithDel.layoutParams as ConstraintLayout.LayoutParams
    }
    // Only forwarded to the inner edit text; the getter keeps returning the initial value.
    var mOnTextChangedListener:EditTextWithDel.OnTextChangedListener? = null
        set(value) {
            binding.etContentWithDel.mOnTextChangedListener = value
        }

    init {
        orientation = VERTICAL
        binding.tvReset.paint.isFakeBoldText = true
        binding.tvEnd.paint.isFakeBoldText = true
        binding.tvName.paint.isFakeBoldText = true
        // Each click listener gets its own view and a 500 ms window, so the debounce is tracked
        // separately for every control.
        binding.tvReset.setOnClickListener(ResetClickListener(binding.tvReset,500,this))
        binding.seekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Type 1 shows the raw progress. Type 3 shows progress/100 to one decimal, so 37
                // shows 0.4, and 0 is shown as 0.1 rather than 0.0. Other types leave the label as
                // it is.
                if (funcType == 1) {
                    binding.tvEnd.text = seekBar?.progress?.toString() ?: "0"
                }else if (funcType==3) {
                    seekBar?.progress?.let {
                        if (it == 0) {
                            binding.tvEnd.text=0.1.toString()
                        } else {
                            binding.tvEnd.text=String.format("%.1f",it/100.0)
                        }
                    }
                }
                // Fires for drags and for programmatic changes such as setProgressValue. A drag
                // reports each step here and then reports the final value again on release.
                mOnFuncNameActionListener?.onActionSeekBarChanged(funcType, seekBar?.progress?:0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mOnFuncNameActionListener?.onActionSeekBarChanged(funcType, seekBar?.progress?:0)
            }
        })
        binding.ivClose.setOnClickListener(CloseClickListener(binding.ivClose,500,this))
        binding.ivConfirm.setOnClickListener(ConfirmClickListener(binding.ivConfirm,500,this))
        binding.tvConfirm.setOnClickListener(TextConfirmClickListener(binding.tvConfirm,500,this))
        // Returning handleSeekBarEvent's result lets touches outside the band go unconsumed, so
        // they reach the container's normal handling.
        binding.flSeekBar.setOnTouchListener { _, motionEvent ->
            handleSeekBarEvent(motionEvent)
        }
    }

    /**
     * Forwards a container touch to the seek bar when it falls within 15 dp above or below the
     * bar's hit rect. Otherwise it returns false without touching the bar.
     */
    private fun handleSeekBarEvent(motionEvent: MotionEvent?): Boolean {
        var response = false
        motionEvent?.run {
            val seekbarRect = Rect()
            binding.seekBar.getHitRect(seekbarRect)
            if (y >= (seekbarRect.top - DensityUtils.dpToPx(15f)) && y <= (seekbarRect.bottom + DensityUtils.dpToPx(15f))) {
                // These shadow the event's coordinates: y is pinned to the vertical centre of the
                // hit rect, and x is made relative to the rect's left edge and clamped to its
                // width. With left 40 and width 600, a touch at x 20 becomes 0 and one at x 700
                // becomes 600.
                var y = (seekbarRect.top + seekbarRect.height() / 2).toFloat()
                var x = x - seekbarRect.left
                if (x < 0) {
                    x = 0f
                } else if (x > seekbarRect.width()) {
                    x = seekbarRect.width().toFloat()
                }
                // The copy keeps the original times, action and meta state, so gesture tracking in
                // the bar still lines up. It is recycled once the bar has handled it.
                val event = MotionEvent.obtain(this.downTime, this.eventTime, this.action,
                    x.toFloat(), y, this.metaState)
                response = binding.seekBar.onTouchEvent(event)
                event.recycle()
            }
        }

        return response
    }

    fun setFuncType(type: Int) {
        // Stored before the branches so that every later callback reports the new type.
        funcType = type
        // Branches mostly hide views. Only type 4 makes one visible (the text field), views hidden
        // by an earlier call stay hidden, and a type outside 1 to 7 changes only the stored value.
        when (type) {
            1-> {
                binding.tvReset.text = "重置"
                setIconResource(R.drawable.icon_edit_func_reset)
                binding.etContentWithDel.ensureGone()
                binding.tvConfirm.ensureGone()
                binding.seekBar.max = 100
            }
            2-> {
                binding.seekBar.ensureGone()
                binding.tvEnd.ensureGone()
                binding.etContentWithDel.ensureGone()
                binding.tvConfirm.ensureGone()
                setIconResource(R.drawable.c_mid_close)
                binding.tvName.text = "裁剪"
            }
            3-> {
                binding.tvReset.text = "撤销"
                setIconResource(R.drawable.l_cm_icon_edit_func_reset_left)
                binding.etContentWithDel.ensureGone()
                binding.tvConfirm.ensureGone()
                binding.seekBar.max = 100
                binding.tvName.text = "涂抹"
            }
            4-> {
                binding.ctlReset.ensureGone()
                binding.tvName.ensureGone()
                binding.etContentWithDel.ensureVisible()
                binding.tvConfirm.ensureGone()
            }
            5-> {
                binding.ctlReset.ensureGone()
                binding.etContentWithDel.ensureGone()
                binding.tvConfirm.ensureGone()
                binding.tvName.text = "贴纸"
            }
            6-> {
                binding.ctlReset.ensureGone()
                binding.etContentWithDel.ensureGone()
                binding.tvConfirm.ensureGone()
            }
            7-> {
                binding.ctlReset.ensureGone()
                binding.etContentWithDel.ensureGone()
                binding.tvConfirm.ensureGone()
            }
        }
    }

    /**
     * A null resource leaves the current reset icon unchanged.
     */
    private fun setIconResource(resource: Int?) {
        resource?.let {
            binding.ivReset.setImageResource(it)
        }
    }

    fun setSeekBarVisible(visible: Boolean) {
        binding.seekBar.visibleOrGone(visible)
        binding.tvEnd.visibleOrGone(visible)
    }

    fun setResetVisible(visible: Boolean) {
        binding.ctlReset.visibleOrGone(visible)
    }

    fun setActionText(name: String?) {
        binding.tvName.text = name ?: ""
    }

    /**
     * Matches the label format of onProgressChanged except at 0: type 3 writes progress/100 to one
     * decimal (55 gives 0.6 here), and every other type writes the integer.
     */
    fun setProgressValue(progress: Int) {
        if (funcType == 3) {
            binding.seekBar.progress = progress
            binding.tvEnd.text = String.format("%.1f",progress / 100.0)
        } else {
            binding.seekBar.progress = progress
            binding.tvEnd.text = progress.toString()
        }
    }

    fun focusEditText() {
        binding.etContentWithDel.focusAndShowKeyboard()
    }

    /**
     * Edit mode allows three lines, ends the field at the text-confirm button and shows the
     * cursor. Normal mode goes back to one ellipsized line, ends the field at the icon confirm and
     * hides the cursor.
     */
    fun setEditMode(editMode:Boolean) {
        if (editMode) {
            setMaxLines(3)
            etContentLayoutParams.endToStart = R.id.tvConfirm
            binding.ivClose.ensureGone()
            // Made invisible rather than gone, so the icon confirm keeps its space while ivClose
            // is removed.
            binding.ivConfirm.ensureInvisible()
            binding.tvConfirm.ensureVisible()
            binding.etContentWithDel.setEditCursorVisible(true)
        } else {
            setMaxLines(1)
            etContentLayoutParams.endToStart = R.id.ivConfirm
            binding.ivClose.ensureVisible()
            binding.ivConfirm.ensureVisible()
            binding.tvConfirm.ensureGone()
            binding.etContentWithDel.setEditCursorVisible(false)
        }
    }

    fun setTextContent(text: String?) {
        binding.etContentWithDel.setTextContent(text)
    }

    /**
     * Goes through setTextContent, so the watcher fires: the delete icon hides and
     * mOnTextChangedListener is notified.
     */
    fun clearText() {
        binding.etContentWithDel.setTextContent("")
    }

    private fun setMaxLines(count: Int) {
        binding.etContentWithDel.setMaxLines(count)
    }

    /**
     * Sends the current funcType to onActionReset, ignoring taps that come within delay ms of the
     * last accepted tap on v.
     */
    class ResetClickListener(private val v: View, private val delay: Long, private val funcNameView: FuncNameView):View.OnClickListener {

        override fun onClick(view: View?) {
            val currentTime = System.currentTimeMillis()
            // The time is recorded only for accepted taps. With a delay of 500, a tap 400 ms after
            // an accepted one is dropped, and a tap 501 ms after it goes through.
            if (currentTime - v.getLastClickTime() > delay) {
                v.setLastClickTime(currentTime)
                v as TextView
                funcNameView.mOnFuncNameActionListener?.onActionReset(
                    funcNameView.funcType
                )
            }
        }
    }

    /**
     * Same debounce as ResetClickListener, but reports onActionClose with the current funcType.
     */
    class CloseClickListener(private val v: View, private val delay: Long, private val funcNameView: FuncNameView):View.OnClickListener {

        override fun onClick(view: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - v.getLastClickTime() > delay) {
                v.setLastClickTime(currentTime)
                v as ImageView
                funcNameView.mOnFuncNameActionListener?.onActionClose(
                    funcNameView.funcType
                )
            }
        }
    }

    /**
     * Same debounce, reporting onActionConfirm for the icon confirm shown outside edit mode.
     */
    class ConfirmClickListener(private val v: View, private val delay: Long, private val funcNameView: FuncNameView):View.OnClickListener {

        override fun onClick(view: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - v.getLastClickTime() > delay) {
                v.setLastClickTime(currentTime)
                v as ImageView
                funcNameView.mOnFuncNameActionListener?.onActionConfirm(
                    funcNameView.funcType
                )
            }
        }
    }

    /**
     * Same debounce, reporting onTextConfirm for the text button that setEditMode shows only in
     * edit mode.
     */
    class TextConfirmClickListener(private val v: View, private val delay: Long, private val funcNameView: FuncNameView):View.OnClickListener {

        override fun onClick(view: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - v.getLastClickTime() > delay) {
                v.setLastClickTime(currentTime)
                v as TextView
                funcNameView.mOnFuncNameActionListener?.onTextConfirm(
                    funcNameView.funcType
                )
            }
        }
    }
}
