/*
 * A tab fragment that gets its settings through the arguments bundle built by newInstance and
 * reads them back in onViewCreated. The adapter holds the gradient list, and each item carries its
 * own selection flag. Both the opening choice and every tap go through select, so the listener set
 * beforehand sees each choice the same way.
 */
package cn.quarolor.android.nawa.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.nawa.model.AvatarSettingMo
import cn.quarolor.android.nawa.ui.adapter.MuAvatarBackgroundAdapter
import cn.quarolor.android.nawa.ui.listener.IAvatarSettingListener

/**
 * The background tab of the avatar setting page: the gradients of the settings, four a row. The first is chosen
 * when the tab opens; a tapped one is marked and handed to the listener with its index.
 */
class MuAvatarBackgroundFragment : Fragment() {

    /**
     * Must be set before onViewCreated, or the opening choice of the first item reaches no one;
     * while null, select only moves the mark.
     */
    private var listener: IAvatarSettingListener? = null
    private val adapter = MuAvatarBackgroundAdapter()

    companion object {
        private const val KEY_DATA = "data"

        fun newInstance(data: AvatarSettingMo): MuAvatarBackgroundFragment =
            MuAvatarBackgroundFragment().apply { arguments = Bundle().apply { putSerializable(KEY_DATA, data) } }
    }

    fun setListener(listener: IAvatarSettingListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@MuAvatarBackgroundFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the list is empty, so the tab shows nothing and no opening choice is
        // made.
        val data = arguments?.getSerializable(KEY_DATA) as AvatarSettingMo?
        adapter.setList(data?.bgColorList ?: emptyList())
        adapter.setOnItemClickListener { _, _, position -> select(position) }
        // The guard keeps getItem(0) from running on an empty list.
        if (adapter.data.isNotEmpty()) select(0)
    }

    private fun select(position: Int) {
        adapter.data.forEachIndexed { i, mo -> mo.isSelected = i == position }
        // Every row is rebound, since the row that was marked before can be anywhere in the list.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, "REFRESH")
        listener?.setCurrentColor(adapter.getItem(position))
        listener?.setCurrentIndex(position)
    }
}
