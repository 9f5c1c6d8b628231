/*
 * Shows a bottom-anchored, dimmed list of history names. A tap on a name or on the delete-all icon
 * is forwarded to the callback. The adapter is created lazily and holds the data on its own, so
 * setHistoryNames may be called before or after the view exists. onStart sizes the window height
 * to the screen height less a fixed dp offset.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.RoomHistoryNameAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util2.DisplayUtils

class RoomHistoryNameDialog : BaseKotlinDialogFragment() {

    private val adapter: RoomHistoryNameAdapter by lazy { RoomHistoryNameAdapter() }

    private var callback: IRoomHistoryCallback? = null

    fun setCallback(callback: IRoomHistoryCallback?) {
        this.callback = callback
    }

    fun setHistoryNames(names: MutableList<String>?) {
        // Replaces the whole list. The dialog never changes the list itself, so after
        // onDeleteHistoryName the caller must pass the new list here.
        adapter.setNewInstance(names)
    }


    override fun getLayoutId(): Int {
        return R.layout.c_vp_room_history_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvList = requireView().findViewById<RecyclerView>(R.id.rv_name_list)
        rvList.layoutManager = LinearLayoutManager(requireContext())
        rvList.adapter = adapter
        adapter.setOnItemClickListener(this::onNameItemClick)
        requireView().findViewById<ImageView>(R.id.iv_delete_all).setOnClickListener(this::onDeleteAllClick)
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Set again on every start, so the fragment instance is retained across configuration
        // changes.
        retainInstance = true
        if (null != dialog) {
            val window = dialog.window
            if (window != null) {
                val attributes = window.attributes
                // For example, a 2400 px screen at density 3 gives 2400 − 271 × 3 = 1587 px.
                attributes.height =
                    DisplayUtils.getRealScreenHeight() - DpUtils.dpToPx(225f + 46f)
                window.attributes = attributes
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Commits with state loss allowed, then runs pending transactions so the fragment is added
        // before show returns.
        val transaction = manager.beginTransaction()
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss()
        manager.executePendingTransactions();
    }


    private fun onNameItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The name is the adapter's item at the tapped position, turned into a String.
        callback?.onNameSelect(adapter.data[position].toString())
    }


    private fun onDeleteAllClick(view: View) {
        callback?.onDeleteHistoryName()
    }

    companion object {
        @JvmStatic
        fun newInstance(): RoomHistoryNameDialog {
            return RoomHistoryNameDialog()
        }
    }

    interface IRoomHistoryCallback {
        fun onDeleteHistoryName()
        fun onNameSelect(name: String)
    }
}
