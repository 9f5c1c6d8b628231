package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.view.Gravity
import android.widget.Checkable
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import density.DensityUtils

class SongMachineChooseSongConfirmDialog : BaseKotlinDialogFragment() {
    /**
     * Must be set before initView runs; it is copied into the label only once, and an empty string
     * leaves the label blank.
     */
    var content: String = ""
    var confirmCallback: ((Boolean) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_song_machine_choose_song

    companion object {
        fun createInstance() = SongMachineChooseSongConfirmDialog()
    }

    override fun initView() {
        super.initView()
        val label = mRootView.findViewById<TextView>(R.id.tv_content)
        content?.let { label?.text = it }
        val confirm = mRootView.findViewById<TextView>(R.id.tv_confirm)
        // clicks within 800 ms of the previous one are ignored
        confirm?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the 800 ms check and reacts to every click.
            if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                it.setLastClickTime(currentTimeMillis)
                // Reads the toggle state at confirm time, so the callback gets whatever the
                // tvSelected handler below last set.
                val isSelect = mRootView.findViewById<TextView>(R.id.tvSelected).isSelected
                confirmCallback?.invoke(isSelect)
                dismiss()
            }
        }

        val cancel = mRootView.findViewById<TextView>(R.id.tv_cancel)
        cancel?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                it.setLastClickTime(currentTimeMillis)
                dismiss()
            }
        }

        val selected = mRootView.findViewById<TextView>(R.id.tvSelected)
        selected?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                it.setLastClickTime(currentTimeMillis)
                it.isSelected = !it.isSelected
            }
        }
    }

    override fun onStart() {
        super.onStart()
        retainInstance = true
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val attributes = window.attributes

                attributes.width = DensityUtils.DensityInfo.dpToPx(295f)
                // The attributes are assigned back so the window applies the fixed 295 dp width,
                // converted to pixels for the screen density.
                window.attributes = attributes
            }
        }
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    /**
     * Taps outside the dialog do not close it; the cancel and confirm buttons do.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return false
    }


    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
