/*
 * Abstract bottom sheet that lists plain strings in a RecyclerView, with a cancel button that
 * dismisses it. initView attaches the lazily built adapter to the list and registers tvLabel as a
 * child click view. That way, item taps arrive through the adapter's child click listener rather
 * than its item click listener. The cancel button goes through a debounced listener before
 * dismissing. The sheet fills the width and wraps its content height.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpBaseListBottomDialogBinding
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseListBottomDialog : BaseBottomSheetBindingDialog<CVpBaseListBottomDialogBinding>() {

    /**
     * Created on first access and then shared. Each string is bound to the row's tvLabel text.
     */
    val adapter: BaseQuickAdapter<String, BaseViewHolder> by lazy { object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_vp_bottom_dialog_list_item_layout) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<TextView>(R.id.tvLabel).text = item
        }
    }}

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        // Without this registration, taps on tvLabel would not be reported as child clicks by the
        // adapter.
        adapter.addChildClickViewIds(R.id.tvLabel)
        binding.rvList.adapter = adapter
        // Repeated cancel taps within 800 ms are ignored.
        binding.tvCancel.setOnClickListener(ClickDebounceListener(binding.tvCancel, 800L, this))
    }

    override val dialogHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override val dialogWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Dismisses the dialog only when enough time has passed since the last accepted click. The
     * time is stored on the target view through the getLastClickTime and setLastClickTime helpers.
     */
    private class ClickDebounceListener(
        private val target: View,
        private val debounceMillis: Long,
        private val dialog: BaseListBottomDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = target.getLastClickTime()
            // With 800 ms, a click 500 ms after the last accepted one is dropped, while one 900 ms
            // after passes. A Checkable target always passes.
            val isClickable = currentTime - lastClickTime > debounceMillis || target is Checkable
            if (!isClickable) {
                return
            }
            // Only accepted clicks update the stamp, so the window is measured from the last
            // accepted click.
            target.setLastClickTime(currentTime)
            dialog.dismiss()
        }
    }
}
