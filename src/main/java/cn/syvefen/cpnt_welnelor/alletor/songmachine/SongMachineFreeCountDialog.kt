/*
 * Shows a centred, dimmed dialog that lists the detail entries of an optional
 * SongMachineFreeCountDataBean in a RecyclerView, with a confirm button that dismisses it. The
 * bean is read once in initView, so it has to be assigned on the instance before the view is
 * built.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.view.Gravity
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.SongMachineFreeCountDataBean
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class SongMachineFreeCountDialog : BaseKotlinDialogFragment() {

    /**
     * Created lazily on first use in initView and kept for the fragment's lifetime, so every
     * initView call fills the same adapter.
     */
    private val adapter by lazy { SongMachineFreeCountAdapter() }

    /**
     * Assigning this after initView does not refresh the list, and a null bean or null detailList
     * leaves the list empty.
     */
    var dataBean: SongMachineFreeCountDataBean? = null
    override fun getLayoutId(): Int = R.layout.c_vp_song_machine_free_count

    override fun initView() {
        super.initView()
        val btnConfirm = requireView().findViewById<TextView>(R.id.btnConfirm)
        // Ignore repeated clicks within 800 ms
        btnConfirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnConfirm.getLastClickTime() > 800L || btnConfirm is Checkable) {
                btnConfirm.setLastClickTime(currentTimeMillis)
                dismiss()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.freeRv).apply {
            // The qualified reference is needed because inside apply a bare adapter would resolve
            // to the RecyclerView's own adapter property.
            adapter = this@SongMachineFreeCountDialog.adapter
        }
        dataBean?.detailList?.let { adapter.setNewInstance(it) }
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun windowMode(): Int {
        return 4
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun canceledOnTouchOutside(): Boolean {
        // Touches outside the window leave the dialog open, so the confirm button is the shown way
        // to close it.
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments, so the caller sets dataBean on the returned instance before the
         * dialog is shown.
         */
        fun newInstance() = SongMachineFreeCountDialog()
    }
}
